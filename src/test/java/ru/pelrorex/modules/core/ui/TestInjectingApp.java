/*
 * Lets screen tests supply dependencies without the app's real component. getInjector returns a
 * proxy of CoreComponent whose inject call copies values from objects into the target's @Inject
 * fields, matched by exact field type; every other method on the proxy returns null. Tests fill
 * objects before the screen is created, since injection reads the map at that moment. noOp,
 * allocate and setField help build the values that go into the map.
 */
package ru.pelrorex.modules.core.ui;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;

/**
 * Application for screen tests: hands the screens the objects a test registers, by field type,
 * the way the app's component fills their @Inject fields.
 */
public class TestInjectingApp extends Application implements InjectorProvider {
    /**
     * Keys must equal a field's declared type exactly. A value registered under its own subclass
     * does not fill a field declared as the supertype.
     */
    public final Map<Class<?>, Object> objects = new HashMap<>();

    @Override
    public Injector getInjector() {
        return new Injector() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> T component() {
                // Whatever type is asked for, a CoreComponent proxy comes back.
                return (T) Proxy.newProxyInstance(CoreComponent.class.getClassLoader(), new Class[]{CoreComponent.class},
                        (proxy, method, args) -> {
                            // Any method named inject fills its first argument, whatever its
                            // parameter type. The proxy returns null for every call.
                            if (method.getName().equals("inject")) inject(args[0]);
                            return null;
                        });
            }
        };
    }

    private void inject(Object target) throws IllegalAccessException {
        // Walks from the runtime class up to, but not including, Object, so @Inject fields
        // declared in base classes are filled too. Fields with no registered value keep what they
        // had.
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class) && objects.containsKey(field.getType())) {
                    field.setAccessible(true);
                    field.set(target, objects.get(field.getType()));
                }
            }
        }
    }

    /** An interface whose calls do nothing. */
    @SuppressWarnings("unchecked")
    public static <T> T noOp(Class<T> type) {
        // Every method returns null, which suits void methods and reference results.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> null);
    }

    /** An instance made without its constructor, for objects that start services on creation. */
    public static <T> T allocate(Class<T> type) throws Exception {
        // allocateInstance runs no constructor and no field initializer, so every field starts as
        // null, zero or false until setField gives it a value.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
    }

    public static void setField(Object target, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones, and throws NoSuchFieldException for an unknown name.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
