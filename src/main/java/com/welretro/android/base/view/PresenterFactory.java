package com.welretro.android.base.view;

import com.welretro.android.base.presenter.IBasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a view's presenter from the type argument its class gives to a presenter base
 * (e.g. {@code extends BasePresenterFragment<XPresenter>}). A raw base gives no presenter.
 */
final class PresenterFactory {

    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <P extends IBasePresenter> P create(Object view, Class<?> base) {
        Class<?> cls = view.getClass();
        while (cls != null && cls != base) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    try {
                        return (P) ((Class<?>) arg).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalStateException("cannot create presenter " + arg, e);
                    }
                }
                return null;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
