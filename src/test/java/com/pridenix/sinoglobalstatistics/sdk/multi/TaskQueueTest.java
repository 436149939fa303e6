/*
 * Checks that TaskQueue hands entries back first in, first out through a mixed run: enter 0–9, pop
 * five, enter 10–39, pop until two are left, enter one more, then drain.
 */
package com.pridenix.sinoglobalstatistics.sdk.multi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The work thread runs tasks in the order the queue gives them. */
public class TaskQueueTest {

	@Test
	public void keepsOrderThroughWrapGrowthAndShrinking() {
		TaskQueue<Integer> queue = new TaskQueue<Integer>();
		int next = 0;
		int expected = 0;
		for (; next < 10; next++) {
			queue.enter(next);
		}
		for (int i = 0; i < 5; i++) {
			assertEquals(expected++, (int) queue.pop());
		}
		for (; next < 40; next++) {
			queue.enter(next);
		}
		while (queue.size() > 2) {
			assertEquals(expected++, (int) queue.pop());
		}
		queue.enter(next++);
		while (!queue.isEmpty()) {
			assertEquals(expected++, (int) queue.pop());
		}
		// Equal counts mean every entered number came out once.
		assertEquals(next, expected);
	}
}
