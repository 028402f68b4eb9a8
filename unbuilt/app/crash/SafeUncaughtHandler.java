/*
 * Passes an exception given to v on to a handler returned by a static Thread method found through
 * reflection. Outside the API range it checks, v does nothing. _preHandler equals this until the
 * first lookup and afterwards holds the found Method or null, so a failed lookup is never tried
 * again.
 */
package app.crash;

import android.os.Build;

import be.t_2;

import coroutine.context.a_2;
import coroutine.context.h_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class SafeUncaughtHandler extends a_2 implements t_2 {
    /**
     * volatile lets other threads see the cached lookup result once it is written.
     */
    private volatile Object _preHandler = this;

    public SafeUncaughtHandler() {
        super(wb.e_2.G);
    }

    // On API 26-27 the exception is forwarded to the platform's pre-handler, looked up once by reflection.
    @Override
    public void v(h_2 context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method method;
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object obj = this._preHandler;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean z = true;
                    // The method is kept only if it is both public and static, because it is
                    // invoked with a null receiver.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        z = false;
                    }
                    method = declaredMethod;
                    if (!z) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    // Any failure during lookup, such as the method not existing, caches null.
                    method = null;
                }
                this._preHandler = method;
            }
            // If there is no method, or its result is not an UncaughtExceptionHandler, nothing is
            // forwarded.
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
