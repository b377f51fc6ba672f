/*
 * Runs one click action chosen by mode and always returns Unit; the meaning of its three untyped
 * slots changes with the mode. Mode 0 clears a flag and opens the broadcast's link URL with a VIEW
 * intent. Modes 1 and 3 pass the current value of a state holder to a callback, then run a
 * completion callback. Mode 2 hands a reset copy of a numeral slot to a callback, then runs the
 * completion callback.
 */
package app.broadcast.ui;

import L.f0_2;
import L.k0_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import j3.MarkerSource;
import j3.NumeralSlot;

import com.zalmevio.chimeclock.data.local.room.entity.BroadcastEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BroadcastClickAction implements Function0<Object> {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public BroadcastClickAction(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                BroadcastEntity broadcast = (BroadcastEntity) this.first;
                Context context = (Context) this.second;
                ((f0_2) this.third).setValue(Boolean.FALSE);
                // The flag was cleared just above, so it stays false even if the launch fails. Any
                // exception from parsing the link or starting the activity, such as no app
                // handling the intent, is swallowed and the action ends normally.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(broadcast.getLinkUrl())));
                    break;
                } catch (Exception ignored) {
                    break;
                }
            }
            case 1: {
                // The holder is read when the click happens, not when the action was built, so the
                // latest value is passed.
                Long value = ((k0_2) this.third).g();
                ((Function1) this.first).invoke(value);
                ((Function0) this.second).invoke();
                break;
            }
            case 2: {
                // The copy keeps the slot index and tint but takes MarkerSource.DEFAULT_NUMBER and
                // empty text; here second holds the slot and third the completion callback, unlike
                // modes 1 and 3.
                NumeralSlot resetSlot = ((NumeralSlot) this.second).copy(((NumeralSlot) this.second).getSlotIndex(), MarkerSource.DEFAULT_NUMBER, "", ((NumeralSlot) this.second).getTintColor());
                ((Function1) this.first).invoke(resetSlot);
                ((Function0) this.third).invoke();
                break;
            }
            default: {
                String value = (String) ((f0_2) this.third).getValue();
                ((Function1) this.first).invoke(value);
                ((Function0) this.second).invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
