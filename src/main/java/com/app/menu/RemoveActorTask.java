/*
 * Runnable that, when run, calls remove on the TimedEffect it was given.
 */
package com.app.menu;

final class RemoveActorTask implements Runnable {
    final TimedEffect actor;

    RemoveActorTask(TimedEffect actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.actor.remove();
    }
}
