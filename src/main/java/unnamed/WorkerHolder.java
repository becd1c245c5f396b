/*
 * Runs submitted tasks in order on one lazily started worker thread, and starts a new one after
 * the previous worker stops on its idle timeout.
 */
package unnamed;

import android.text.TextUtils;

public class WorkerHolder {
	
	private int priority = 3;
	private String threadName;
	WorkerThread thread;
	/**线程空闲生命周期*/
	long timeoutMs;
	
	WorkerHolder(){
		timeoutMs = 60000L;
	}

	WorkerHolder(long timeoutMs, int priority,String threadName) {
		// Out-of-range priorities fall back to 3, and timeouts below 60000 ms are raised, so 5000
		// becomes 60000.
		if (priority < Thread.MIN_PRIORITY || priority > Thread.MAX_PRIORITY){
			this.priority = 3;
		}else{
			this.priority = priority;
		}
		if (timeoutMs < 60000L){
			this.timeoutMs = 60000L;
		}else{
			this.timeoutMs = timeoutMs;
		}
		this.threadName = threadName;
	}
	
	private void ensureThread() {
		if(thread == null){
			thread = new WorkerThread(this);
			if (!TextUtils.isEmpty(threadName)){
				thread.setName(threadName);
			}
			thread.setPriority(priority);
			thread.start();
		}else if(!thread.running){
			thread = null;
			thread = new WorkerThread(this);
			if (!TextUtils.isEmpty(threadName)){
				thread.setName(threadName);
			}
			thread.setPriority(priority);
			thread.start();
		}
	}

	/**
	 * 在工作线程池中执行指定任务
	 * 
	 * @param runnable 待执行任务
	 */
	public void execute(Runnable runnable) {
		WorkerThread worker;
		// Loops because the worker can end its idle wait between ensureThread and enqueue; enqueue
		// then returns false and the next pass starts a fresh thread.
		do {
			ensureThread();
			worker = thread;
		} while (worker == null || !worker.enqueue(runnable));
	}
}
