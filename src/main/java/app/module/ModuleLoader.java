/*
 * Creates a GlideModule by reflection from a class name, turning each reflective failure into an
 * unchecked exception so callers get either a module or a throw.
 */
package app.module;

import androidx.annotation.NonNull;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {
    /**
     * Loads the named class and calls its no-arg constructor. A missing class throws
     * IllegalArgumentException. Constructor failures and results that are not GlideModule throw
     * RuntimeException.
     */
    @NonNull
    public static GlideModule instantiate(String name) {
        // Starts as null to satisfy Java's definite-assignment rules, since
        // throwInstantiationFailure's throw is not visible to them; the instanceof check below
        // would also reject null.
        Object glideModule = null;
        Class<?> clazz;
        try {
            // Class.forName also initializes the class, so its static initializers run here.
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            // getDeclaredConstructor finds a no-arg constructor of any visibility; a
            // non-accessible one then fails in newInstance with IllegalAccessException.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            glideModule = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throwInstantiationFailure(e, clazz);
        } catch (InstantiationException e) {
            throwInstantiationFailure(e, clazz);
        } catch (IllegalAccessException e) {
            throwInstantiationFailure(e, clazz);
        } catch (InvocationTargetException e) {
            throwInstantiationFailure(e, clazz);
        }
        // Rejects an object that is not a GlideModule, putting its toString() in the message.
        if(!(glideModule instanceof GlideModule)){
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + glideModule);
        }
        return (GlideModule) glideModule;
    }

    /**
     * Always throws a RuntimeException wrapping the cause, so control never returns to the catch
     * that called it.
     */
    public static void throwInstantiationFailure(
            ReflectiveOperationException e, @NonNull Class<?> clazz) {

        throw new RuntimeException(
                "Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
