/*
 * Queues SQL statements with optional bind arguments and hands them to the in-process provider,
 * which runs them in one transaction through begin, next and end.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.content.Context;
import android.util.Pair;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SqlBatch
{
	private Context context;
	private Iterator iterator;
	private ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();

	public SqlBatch(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public void enqueue(Pair pair)
	{
		this.pending.add(pair);
	}

	public void enqueue(String sql, Object[] o)
	{
		this.pending.add(new Pair(sql, o));
	}

	public boolean apply()
	{
		// The provider object is reached directly through getLocalContentProvider, so it must live
		// in this process. The queue is cleared only on success, so a failed batch can be applied
		// again.
		boolean reb = ((GameCenterProdiver) this.context.getContentResolver().acquireContentProviderClient(SqlExecutorUri.uri).getLocalContentProvider()).executeBatch(this);
		if (reb)
			this.pending.clear();
		return reb;
	}

	void begin()
	{
		this.iterator = this.pending.iterator();
	}

	Pair next()
	{
		Pair retVal = (this.iterator != null) && (this.iterator.hasNext()) ? (Pair) this.iterator.next() : null;
		return retVal;
	}

	void end()
	{
		this.iterator = null;
	}
}
