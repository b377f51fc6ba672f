/*
 * Click action that hands a broadcast entity's id to the onOpen callback and returns Unit.
 */
package app.broadcast.ui;

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BroadcastOpenAction implements Function0<Object> {
    public final Function1<Object, Object> onOpen;
    public final BroadcastEntity entity;
    public final int mode;

    public BroadcastOpenAction(Function1<Object, Object> onOpen, BroadcastEntity broadcastEntity, int mode) {
        this.mode = mode;
        this.onOpen = onOpen;
        this.entity = broadcastEntity;
    }

    @Override
    public final Object invoke() {
        // The mode is stored, but both branches do the same thing: each passes entity.getId() to
        // onOpen, so every mode value gives the same result.
        switch (this.mode) {
            case 0:
                this.onOpen.invoke(this.entity.getId());
                return Unit.INSTANCE;
            default:
                this.onOpen.invoke(this.entity.getId());
                return Unit.INSTANCE;
        }
    }
}
