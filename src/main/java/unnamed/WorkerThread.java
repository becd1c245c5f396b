package unnamed;

import java.util.Vector;

public class WorkerThread extends Thread {
	
	final WorkerHolder owner;
	private Vector tasks = new Vector(5);
	private Object lock = new Object();
	volatile boolean running = true;

	public WorkerThread(WorkerHolder holder) {
		super();
		this.owner = holder;
	}
	
	/***
	 * 增加待执行任务
	 * @param runnable 任务
	 * @return false when the thread has already ended its idle wait; the task was not taken
	 */
	public boolean enqueue(Runnable runnable) {
		synchronized (this.lock) {
			if (!running) {
				return false;
			}
			tasks.add(runnable);
			lock.notifyAll();
			return true;
		}
	}
	
	@Override
	public void run() {
		while (running) {
			if(tasks.size() > 0){
				Runnable runnable = (Runnable) tasks.firstElement();
				try {
					runnable.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
				tasks.remove(0);
			}
			if(tasks.size() == 0){
				synchronized (lock) {
					try {
						long currentTime = System.currentTimeMillis();
						// checked again under the lock: a task enqueued since the check above has already notified
						if (tasks.size() == 0) {
							lock.wait(owner.timeoutMs);
						}
						if(tasks.size() > 0){
							continue;
						}
						// 空闲超时后结束线程
						if ((System.currentTimeMillis() - currentTime) >= owner.timeoutMs){
							running = false;
							break;
						}
					} catch (InterruptedException e) {
					}
				}
			}
		}
		
		tasks.clear();
		owner.thread = null;
	}
}
