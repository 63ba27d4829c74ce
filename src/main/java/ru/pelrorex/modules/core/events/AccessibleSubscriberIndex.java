/*
 * Builds, per subscriber class, the handler list the bus calls, by reflection over the class's own
 * declared methods. A method counts only when it carries @Subscribe, is public, is not static and
 * takes exactly one parameter; that parameter's type is the event it receives, and thread mode,
 * priority and sticky come from the annotation. Nothing is cached, so every query scans the class
 * again.
 */
package ru.pelrorex.modules.core.events;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the @Subscribe methods of a subscriber class and makes them callable by the bus. The
 * screens keep their handlers in anonymous Subscriber classes, which are not public: without this
 * the bus may not invoke their public methods.
 */
public class AccessibleSubscriberIndex implements SubscriberInfoIndex {

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        final List<SubscriberMethod> methods = new ArrayList<>();
        for (Method method : subscriberClass.getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            int modifiers = method.getModifiers();
            // Methods that break any of these rules are skipped without a report, so a static
            // handler or one with two parameters is never listed by this index.
            if (subscribe == null || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                    || method.getParameterTypes().length != 1) {
                continue;
            }
            // Made accessible before it is listed, so the bus can invoke it even though the
            // declaring class is not public.
            method.setAccessible(true);
            methods.add(new SubscriberMethod(method, method.getParameterTypes()[0], subscribe.threadMode(),
                    subscribe.priority(), subscribe.sticky()));
        }
        // A class with no matching methods yields null, meaning this index has nothing to say
        // about it.
        if (methods.isEmpty()) {
            return null;
        }
        // Copied once, so every call to getSubscriberMethods on this info returns the same array.
        final SubscriberMethod[] array = methods.toArray(new SubscriberMethod[0]);
        return new SubscriberInfo() {
            @Override
            public Class<?> getSubscriberClass() {
                return subscriberClass;
            }

            @Override
            public SubscriberMethod[] getSubscriberMethods() {
                return array;
            }

            @Override
            public SubscriberInfo getSuperSubscriberInfo() {
                return null;
            }

            @Override
            public boolean shouldCheckSuperclass() {
                return true;
            }
        };
    }
}
