/*
 * Maps a name to one WorkerHolder, so tasks submitted under the same name go to that holder's
 * worker thread.
 */
package unnamed;

import java.util.HashMap;

public final class NamedWorkerRegistry {
	
	private static HashMap queues = new HashMap(2);
	
	/**
	 * 指定名称的线程池
	 * @param name 线程池命名
	 * @param task 待执行任务
	 * @param priority 线程池优先级
	 */
	public static void execute(String name,Runnable task,int priority) {
		// The lock makes lookup and creation atomic, so two callers with a new name share one
		// holder; priority only takes effect when the holder is first created.
		synchronized (queues) {
			WorkerHolder holder = (WorkerHolder) queues.get(name);
			if(holder == null){
				holder = new WorkerHolder(60000L, priority, name);
				queues.put(name, holder);
				holder.execute(task);
			}else{
				holder.execute(task);
			}
		}
	}
	
}
