/*
 * Obtains the device ID and SIM identity once per process and hands the same result to every later
 * caller. getDeviceId and getSimIdString each publish a FutureTask through an AtomicReference; the
 * winning thread runs it while others block on its result. The task queries TelephonyManager and,
 * if nothing is available yet, waits for a broadcast receiver to complete a ResultFuture. Because
 * the stored future is never cleared, a null result or a thrown exception is kept, and every later
 * call fails the same way.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public class TelephonyIdProvider {
	private static final AtomicReference deviceIdFuture = new AtomicReference();
	private static final AtomicReference legacyIdFuture = new AtomicReference();
	private static final AtomicReference legacySimFuture = new AtomicReference();
	private static final AtomicReference simIdentityFuture = new AtomicReference();

	/**
	 * Throws IdNotFoundException when the shared lookup yields null, an empty string or an
	 * exception.
	 */
	public static String getDeviceId(Context context) throws IdNotFoundException {
		Object deviceIdFutureRef = deviceIdFuture.get();
		if (deviceIdFutureRef == null) {
			deviceIdFutureRef = new FutureTask(new DeviceIdTask(context));
			// Only the thread whose compareAndSet succeeds runs the task; a thread that loses the
			// race discards its own task.
			if (deviceIdFuture.compareAndSet(null, deviceIdFutureRef)) {
				((Runnable) deviceIdFutureRef).run();
			}
			// Re-read so a losing thread waits on the winner's future rather than its own unrun
			// one.
			deviceIdFutureRef = deviceIdFuture.get();
		}
		String deviceId = null;
		Future f = (Future) deviceIdFutureRef;
		try {
			// Blocks until the first lookup finishes; an exception, such as the main-thread check
			// failing, arrives here wrapped and leaves deviceId null.
			deviceId = (String) f.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(deviceId)) {
			throw new IdNotFoundException("device id is empty");
		}
		return deviceId;
	}

	/**
	 * Returns type 1 with the SIM serial for CDMA phones and type 2 with the subscriber ID for GSM
	 * phones; other phone types or an empty value give null.
	 */
	static SimIdentity querySimIdentity(TelephonyManager manager) {
		int phoneType = manager.getPhoneType();
		Log.v("ExtraTelephonyManager", "phone type: " + phoneType);
		switch (phoneType) {
		// CDMA uses the SIM serial number.
		case TelephonyManager.PHONE_TYPE_CDMA:
			String simSerialNo = manager.getSimSerialNumber();
			if (!TextUtils.isEmpty(simSerialNo)) {
				return new SimIdentity(1, simSerialNo);
			}
			break;
		// GSM uses the subscriber id.
		case TelephonyManager.PHONE_TYPE_GSM:
			String imsi = manager.getSubscriberId();
			if (!TextUtils.isEmpty(imsi)) {
				return new SimIdentity(2, imsi);
			}
			break;
		}

		return null;
	}

	/**
	 * Returns the encoded "type,id" form, e.g. "2,123".
	 */
	public static String getSimIdString(Context context) throws IdNotFoundException {
		return getSimIdentity(context).encode();
	}

	static String fetchDeviceId(Context context) {
		// Must run before blocking, because the receiver that completes the future is delivered on
		// the main thread.
		assertNotMainThread(context);
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		ResultFuture result = new ResultFuture();

		DeviceIdReceiver receiver = new DeviceIdReceiver(result);
		// Registered before the direct query so a broadcast arriving between the query and the
		// wait is not lost.
		context.registerReceiver(receiver, new IntentFilter("android.intent.action.DEVICE_ID_READY"));
		String deviceId = telephonyManager.getDeviceId();
		if (!TextUtils.isEmpty(deviceId)) {
			result.setResult(deviceId);
		}
		try {
			// get() has no timeout, so this waits until an ID is set either directly or by the
			// receiver.
			return (String) result.get();
		} catch (Exception e) {
		} finally {
			// Runs after success or interruption, so the receiver is always removed once waiting
			// ends.
			context.unregisterReceiver(receiver);
		}
		return null;
	}

	/**
	 * Same once-only publication as getDeviceId, applied to the SIM identity.
	 */
	private static SimIdentity getSimIdentity(Context context) throws IdNotFoundException {
		Object simIdFutureRef = simIdentityFuture.get();
		if (simIdFutureRef == null) {
			simIdFutureRef = new FutureTask(new SimInfoTask(context));
			if (simIdentityFuture.compareAndSet(null, simIdFutureRef)) {
				((Runnable) simIdFutureRef).run();
			}
			simIdFutureRef = simIdentityFuture.get();
		}
		SimIdentity simIdentity = null;
		Future f = (Future) simIdFutureRef;
		try {
			// A null set by the receiver or an exception from the task both end in
			// IdNotFoundException.
			simIdentity = (SimIdentity) f.get();
		} catch (Exception e) {
			Log.e("ExtraTelephonyManager", "failed to get sim id", e);
		}
		if(simIdentity == null) {
			throw new IdNotFoundException("failed to get sim id");
		}
		return simIdentity;
	}

	static SimIdentity fetchSimIdentity(Context context) {
		assertNotMainThread(context);

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		ResultFuture resultFuture = new ResultFuture();

		SimStateReceiver receiver = new SimStateReceiver(resultFuture,telephonyManager);
		// Registered before the direct query so a SIM state change that happens meanwhile can
		// still complete the future.
		context.registerReceiver(receiver, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));

		SimIdentity simIdentity = querySimIdentity(telephonyManager);
		if (simIdentity != null) {
			resultFuture.setResult(simIdentity);
		}
		SimIdentity result = null;
		try {
			// Waits with no timeout until the direct query or the receiver sets a value; a null
			// from the receiver is returned as is.
			result = (SimIdentity) resultFuture.get();
		} catch (Exception e) {
			Log.e("ExtraTelephonyManager", "exception when get sim id", e);
		} finally {
			context.unregisterReceiver(receiver);
		}
		
		return result;
	}

	private static void assertNotMainThread(Context context) {
		Looper myLooper = Looper.myLooper();
        // Threads without a Looper return null and pass; only the main thread's Looper matches.
        if (myLooper != null && myLooper == context.getMainLooper()){
        	throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
	}

}
