/*
 * Base for background tasks: doInBackground runs the subclass's before on the worker thread, then
 * Android calls onPostExecute, which hands the result to after, or onCancelled, which calls
 * exception. Any exception from before cancels the task, so failures reach exception rather than
 * after.
 */
package com.pridenix.sinoglobalstatistics.sdk.utils.httpUtils;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridenix.sinoglobalstatistics.sdk.exception.HttpTransportSENoConnectionException;
import com.pridenix.sinoglobalstatistics.sdk.exception.NoDataException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 最基本的异步网络抽象模型，完成网络的基本活动，其它任务继承该模型。
 * 
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements ITask<Params, Progress, Result> {

	/**
	 * 业务成功返回数据
	 */
	public static int RESULT_DATA = 1;
	/**
	 * 上下文对象
	 */
	private Context context;

	public MyAsyncTask(Context context) {
		this.context = context;
	}

	public MyAsyncTask() {
	}

	/**
	 * Every caught exception type is handled the same way: the trace is printed and cancel(false)
	 * makes the framework deliver onCancelled instead of onPostExecute, so the returned null is
	 * discarded.
	 */
	protected Result doInBackground(Params... _params) {
		try {
			return before(_params);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			cancel(false);
		} catch (NoDataException e) {
			e.printStackTrace();
			cancel(false);
		} catch (SocketException e) {
			e.printStackTrace();
			cancel(false);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			cancel(false);
		} catch (HttpTransportSENoConnectionException e) {
			e.printStackTrace();
			cancel(false);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			cancel(false);
		} catch (Exception e) {
			e.printStackTrace();
			cancel(false);
		}
		return null;
	}

	/**
	 * 后台处理完成后调用
	 */
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		after(result);
	}

	/**
	 * 后台处理出错被取消后调用
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		exception();
	}

	/**
	 * Needs the Context from the one-argument constructor; the no-argument constructor leaves
	 * context null.
	 */
	public void showShortToastMessage(String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 前台准备阶段调用
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
