/*
 * PoolableFactory that supplies TypedValue instances when an ObjectPool has none to hand out.
 */
package unnamed;

import android.util.TypedValue;

class TypedValueFactory extends PoolableFactory {

    @Override
    public Object createObject() {
        // Called only on a pool miss; onAcquire and onRelease are not overridden, so a reused
        // TypedValue still holds data from its previous use.
        return newTypedValue();
    }

    public TypedValue newTypedValue() {
        return new TypedValue();
    }

}
