/*
 * Builds lookup tables of permissions and permission groups from parallel string-array resources,
 * and sorts a list of numeric permission ids into risky and ordinary groups. One instance is
 * created by init and fetched with getInstance. loadAsync starts a PermissionLoader thread that
 * fills the tables through loadPermissions and loadGroups and then sets the static risk labels.
 * groupPermissions only reads this shared state, so before a load has run every id is logged as
 * missing.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.KeyedItem;
import com.xiaomi.gamecenter.standalone.model.IdItem;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionManager {
	/**
	 * Null until init is called, and getInstance returns it as it is, null included.
	 */
	private static PermissionManager instance = null;

	private HashMap permissionsByKey;
	private HashMap groupsByKey;
	/**
	 * Maps a permission id, as a string, to its permission key, so groupPermissions goes from a
	 * numeric id to its KeyedItem in two lookups.
	 */
	private HashMap keysById;
	Context context;

	private PermissionManager(Context context) {
		this.context = context;
		this.permissionsByKey = new HashMap();
		this.groupsByKey = new HashMap();
		this.keysById = new HashMap();
	}

	public static void init(Context context) {
		// Only the first call creates the instance; a later call with another context is ignored.
		if (instance == null) {
			instance = new PermissionManager(context);
		}
	}

	public static PermissionManager getInstance() {
		return instance;
	}

	final void loadPermissions() {
		String ids[] = context.getResources().getStringArray(R.array.permission_id);
		String keys[] = context.getResources().getStringArray(R.array.permission_key);
		String labels[] = context.getResources().getStringArray(R.array.permission_label);
		String descriptions[] = context.getResources().getStringArray(R.array.permission_description);
		String groups[] = context.getResources().getStringArray(R.array.permission_group_map);
		String levels[] = context.getResources().getStringArray(R.array.permission_protectionLevel);
		String riskymoney[] = context.getResources().getStringArray(R.array.permission_risk_money);
		String riskymprivacy[] = context.getResources().getStringArray(R.array.permission_risk_privacy);
		String riskymsecurity[] = context.getResources().getStringArray(R.array.permission_risk_security);

		// The arrays are parallel by index and the loop is bounded by keys, so every other array
		// must be at least as long. The fields carry: title the id, id the key, iconUrl the label,
		// subtitle the description, typeName the group key, url the protection level, and count
		// the risk level, where 0 means none.
		for (int i = 0; i < keys.length; i++) {
			KeyedItem permission = new KeyedItem();
			permission.title = ids[i].trim();
			permission.id = keys[i].trim();
			permission.iconUrl = labels[i].trim();
			permission.subtitle = descriptions[i].trim();
			permission.typeName = groups[i].trim();
			permission.url = levels[i].trim();
			permission.count = 0;
			// A repeated id or key overwrites the earlier entry in its map.
			this.keysById.put(permission.title, permission.id);
			this.permissionsByKey.put(permission.id, permission);
		}
		// risk levels: 1 = money, 2 = security, 3 = privacy
		for (String e : riskymoney) {
			KeyedItem permission = (KeyedItem)this.permissionsByKey.get(e.trim());
			if (permission != null)
				permission.count = 1;
		}
		// Privacy is applied before security, so a key listed in both ends with 2. Keys not found
		// in permissionsByKey are skipped.
		for (String e : riskymprivacy) {
			KeyedItem permission = (KeyedItem)this.permissionsByKey.get(e.trim());
			if (permission != null)
				permission.count = 3;
		}
		for (String e : riskymsecurity) {
			KeyedItem permission = (KeyedItem)this.permissionsByKey.get(e.trim());
			if (permission != null)
				permission.count = 2;
		}
	}

	final void loadGroups() {
		String keys[] = context.getResources().getStringArray(R.array.permission_group_key);
		String labels[] = context.getResources().getStringArray(R.array.permission_group_label);
		String descriptions[] = context.getResources().getStringArray(R.array.permission_group_description);

		// A repeated group key replaces the earlier IdItem.
		for (int i = 0; i < keys.length; i++) {
			IdItem group = new IdItem();
			group.id = keys[i].trim();
			group.name = labels[i].trim();
			group.tag = descriptions[i].trim();
			this.groupsByKey.put(group.id, group);
		}
	}

	public PermissionGroupResult groupPermissions(ArrayList ids) {
		PermissionGroupResult result = new PermissionGroupResult();
		for (Integer id : (ArrayList<Integer>) ids) {
			// Ids are matched as decimal strings against the permission_id entries, so 7 looks up
			// "7".
			String key = (String) this.keysById.get(String.valueOf(id));
			KeyedItem permission = (KeyedItem) this.permissionsByKey.get(key);
			if (permission == null) {
				Log.e("MarketPermissionManager", (new StringBuilder()).append("no permission exists for index : ").append(id).toString());
			} else if (permission.count != 0) {
				String key2;
				// The risk level picks the static label used as the group key. Any other value
				// skips the permission, because continue applies to the enclosing loop.
				switch (permission.count) {
				case 1:
					key2 = PermissionManager.riskyMoneyLabel;
					break;
				case 2:
					key2 = PermissionManager.riskySecurityLabel;
					break;
				case 3:
					key2 = PermissionManager.riskyPrivacyLabel;
					break;
				default:
					continue;
				}
				// A label's list is created the first time the label is seen, so riskyGroupLabels
				// keeps labels in the order they first appear in ids.
				if (!result.riskyPermissionsByGroup.containsKey(key2)) {
					result.riskyGroupLabels.add(key2);
					result.riskyPermissionsByGroup.put(key2, new ArrayList());
				}
				((ArrayList) result.riskyPermissionsByGroup.get(key2)).add(permission);
			} else {
				// A non-risky permission whose typeName has no loaded group is dropped without
				// logging.
				IdItem group = (IdItem) this.groupsByKey.get(permission.typeName);
				if (group != null) {
					if (!result.permissionsByGroup.containsKey(group)) {
						result.groups.add(group);
						result.permissionsByGroup.put(group, new ArrayList());
					}
					((ArrayList) result.permissionsByGroup.get(group)).add(permission);
				}
			}
		}
		return result;
	}

	public void loadAsync() {
		// Each call starts another thread, which reloads every resource into the same maps.
		new Thread(new PermissionLoader(this)).start();
	}

	/**
	 * These are shared across instances and set only at the end of PermissionLoader.run.
	 */
	static String riskyMoneyLabel;
	static String riskyPrivacyLabel;
	static String riskySecurityLabel;
}
