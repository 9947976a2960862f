package com.welretro.android.base.view;

import android.support.annotation.NonNull;

/**
 * What a presenter may tell its view about a request. The Base* views implement all three as
 * no-ops that screens override.
 */
public interface IBaseView {

    /** A request has finished (screens close their loading dialog here). */
    void showLoadingPage();

    /** Shows the content page {@code code}. */
    void showContentPage(@NonNull int code);

    /** A request failed. */
    void showErrorPage(Throwable e);
}
