/*
 * Checks that ModuleLoader.instantiate builds a GlideModule from a class name, and that it fails
 * in a different, recognisable way for each bad input. The three nested classes cover the cases.
 * Module has a public no-argument constructor. NeedsArgument has only a one-argument constructor.
 * NotAModule does not implement GlideModule. A single test runs them in sequence, with a name that
 * matches no class as the fourth case.
 */
package app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import org.junit.Test;

/** ModuleLoader.instantiate and each way it fails. */
@SuppressWarnings("deprecation")
public class ModuleLoaderTest {
    /**
     * This is the case that succeeds: instantiate can call its public no-argument constructor.
     * Both callbacks are empty because this test never invokes them.
     */
    public static class Module implements GlideModule {
        public Module() {
        }

        @Override
        public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        }

        @Override
        public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        }
    }

    public static class NeedsArgument implements GlideModule {
        /**
         * The only constructor takes an argument, so the test expects the failure's cause to be
         * NoSuchMethodException.
         */
        public NeedsArgument(String argument) {
        }

        @Override
        public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        }

        @Override
        public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        }
    }

    /**
     * This class can be loaded by name but is not a GlideModule, so only the type check can reject
     * it.
     */
    public static class NotAModule {
    }

    @Test
    public void instantiatesByNameOrFailsAsItSays() {
        assertTrue(ModuleLoader.instantiate(Module.class.getName()) instanceof Module);
        try {
            // No class by this name is defined, so loading fails with IllegalArgumentException.
            ModuleLoader.instantiate("app.module.Missing");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unable to find GlideModule implementation", e.getMessage());
        }
        try {
            ModuleLoader.instantiate(NeedsArgument.class.getName());
            fail();
        } catch (RuntimeException e) {
            // The message embeds the Class object's toString, which for this nested class reads
            // "class app.module.ModuleLoaderTest$NeedsArgument".
            assertEquals("Unable to instantiate GlideModule implementation for " + NeedsArgument.class, e.getMessage());
            assertTrue(e.getCause() instanceof NoSuchMethodException);
        }
        try {
            ModuleLoader.instantiate(NotAModule.class.getName());
            fail();
        } catch (RuntimeException e) {
            // Only the prefix is fixed, because the rest of the message depends on the object that
            // was actually created.
            assertTrue(e.getMessage().startsWith("Expected instanceof GlideModule, but found: "));
        }
    }
}
