// Stand-in for RxTool (com.vondear.rxtool), written from the app's callers, not from the
// library's code.
package com.vondear.rxtool.interfaces;

/**
 * A task with no arguments (see RxTool.delayToDo).
 */
public interface OnSimpleListener {
    void doSomething();
}
