/*
 * One search-history keyword with its last search time, ordered newest first.
 */
package unnamed;

/**
 * 游戏搜索历史记录条目
 */
public class SearchEntry implements Comparable {
	
	// 关键字
	public String keyWord;
	
	// 上次搜索时间
	public long time;
	
	// 结果按照时间降序排序
	public int compareByTime(SearchEntry other) {
		// A null argument sorts after this entry.
		if (other == null) {
			return -1;
		}
		// For example, this.time 5 and other.time 9 returns 1, which puts the newer entry first.
		return other.time > time ? 1 : (other.time < time ? -1 : 0);
	}

	public int compareTo(Object another) {
		return compareByTime((SearchEntry) another);
	}
	
}
