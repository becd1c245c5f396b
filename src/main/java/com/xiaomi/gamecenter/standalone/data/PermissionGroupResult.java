/*
 * Holds groupPermissions output: risky labels and plain groups in first-seen order, each mapped to
 * its permission list.
 */
package com.xiaomi.gamecenter.standalone.data;

import java.util.ArrayList;
import java.util.HashMap;

public class PermissionGroupResult {
	public ArrayList riskyGroupLabels = new ArrayList();
	public HashMap riskyPermissionsByGroup = new HashMap();
	public ArrayList groups = new ArrayList();
	public HashMap permissionsByGroup = new HashMap();
}
