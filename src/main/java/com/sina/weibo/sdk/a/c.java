/*
 * A subclass supplies l(); M runs it after setting the running thread's priority to O, which
 * starts at 5, and N wraps M as a FutureTask ordered by priority. x, a Handler on the main looper,
 * takes a message with what 1 whose obj is an a holding a task and data, calls onPostExecute with
 * the first item and sets that task's state L, which starts at U, to W.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {

	Params[] P;
	volatile int L = b.U;
	int O = 5;
	
	Handler x = new Handler(Looper.getMainLooper()) {
		
		@Override
		public final void handleMessage(Message msg) {
			@SuppressWarnings("unchecked")
			a<Result> result = (a<Result>)msg.obj;
			switch(msg.what) {
			case 1:
				result.S.onPostExecute(result.T[0]);
				result.S.L = b.W;
				msg.obj = null;
				break;
			}
		}
		
	};
	
	final d<Params, Result> M = new d<Params, Result>() {
		public final Result call() {
			Process.setThreadPriority(O);
			return l();
		}
	};
	
	/**
	 * priority is copied from M when N is built, so N keeps M's default of 10 even if M.priority
	 * changes afterwards.
	 */
	final FutureTask<Result> N = new PriorityFutureTask(M) {
		@Override
		public int compareTo(Object another) {
			// higher priority sorts first
			return another instanceof c.PriorityFutureTask ? ((c.PriorityFutureTask) another).priority - priority : 0;
		}
	};
	
	protected abstract Result l();
	
	protected void onPostExecute(Result r) {
		
	}
	
	static final class a<Data> {
		final c S;
		final Data[] T;
		a(c task, Data... data) {
			this.S = task;
			this.T = data;
		}
	}
	
	abstract class PriorityFutureTask extends FutureTask<Result> implements Comparable<Object> {
		int priority;

		@SuppressWarnings({"rawtypes", "unchecked"})
		public PriorityFutureTask(d worker) {
			super(worker);
			priority = worker.priority;
		}
	}
	
	abstract static class d<Params, Result> implements Callable<Result> {
		Params[] Y;
		int priority = 10;
	}
	
	/** Task states. */
	public static final class b {
		public static final int
				U = 0x1, 
				V = 0x2, 
				W = 0x3;
		
		private static final int[] STATES = new int[]{
				b.U,
				b.V,
				b.W
		};
		
		public static int[] m() {
			// Returns a copy, so callers cannot change STATES.
			return STATES.clone();
		}
		
		protected b() {
			super();
		}
	}
	
}
