package app.broadcast.ui;


import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity;
import kotlin.Unit;

public final class BroadcastOpenAction implements O3.a_2 {
    public final O3.c_2 onOpen;
    public final BroadcastEntity entity;
    public final int mode;

    /**
     * the entity id is read when the action runs, not when it is built
     */
    public BroadcastOpenAction(O3.c_2 onOpen, BroadcastEntity broadcastEntity, int mode) {
        this.mode = mode;
        this.onOpen = onOpen;
        this.entity = broadcastEntity;
    }

    @Override
    public final Object invoke() {
        // both modes pass the entity id to onOpen; the mode value does not change the outcome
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
