/*
 * Callback contract run by MyAsyncTask: work, result handler, failure handler.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils;

public interface ITask<Params, Progress, Result> {
	Result before(Params... params) throws Exception;
	void after(Result result);
	void exception();
}
