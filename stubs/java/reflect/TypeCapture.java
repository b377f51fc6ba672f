// Stand-in for Gson's com.google.gson.reflect.TypeToken under the renamed name the callers use (reflect.TypeCapture).
package reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures T of its direct subclass, as TypeToken does. TypeToken itself only accepts direct
 * subclasses, so the captured type is handed to TypeToken.get.
 */
public abstract class TypeCapture<T> {
    private final Type type;

    protected TypeCapture() {
        Type captured = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.type = TypeToken.get(captured).getType();
    }

    public final Type getType() {
        return type;
    }
}
