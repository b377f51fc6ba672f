/*
 * Zero-argument callback that writes one fixed value, chosen by the actionId bound at
 * construction, into a Compose MutableState and returns Unit. The value may be null, a String or a
 * Boolean, so one class serves many callbacks, each tied to its own state and id.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Nothing checks the value against the state's type, so an id must be paired with a state that can
 * hold what it writes. For example, ids 2–4 need a String state and ids 12–18 a Boolean state.
 */
public final class StateSetAction implements Function0<Object> {
    public final int actionId;
    public final MutableState state;

    public StateSetAction(MutableState state, int actionId) {
        this.actionId = actionId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // By id: 0, 1 and 8–10 clear to null. 2–4 set a filter string. 19–22 set a hand part name. 6,
        // 7 and 12–18 set false. 5, 23 and any unlisted id set true.
        switch (actionId) {
            // Ids 0 and 1 write null, so their state must accept null.
            case 0:
                state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // The filter values are the exact uppercase strings ALL, UNREAD and URGENT.
                state.setValue("ALL");
                return Unit.INSTANCE;
            case 3:
                state.setValue("UNREAD");
                return Unit.INSTANCE;
            case 4:
                state.setValue("URGENT");
                return Unit.INSTANCE;
            case 5: {
                Boolean value = true;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 6:
                state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                state.setValue(null);
                return Unit.INSTANCE;
            // Id 11 also writes false.
            case 11:
                state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                state.setValue(false);
                return Unit.INSTANCE;
            case 13: {
                Boolean value = false;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 14:
                state.setValue(false);
                return Unit.INSTANCE;
            case 15:
                state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                state.setValue(false);
                return Unit.INSTANCE;
            case 17:
                state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                // Ids 19–22 write the exact lowercase strings hour, minute, second and pivot.
                state.setValue("hour");
                return Unit.INSTANCE;
            case 20:
                state.setValue("minute");
                return Unit.INSTANCE;
            case 21:
                state.setValue("second");
                return Unit.INSTANCE;
            case 22:
                state.setValue("pivot");
                return Unit.INSTANCE;
            case 23: {
                Boolean value = true;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            // Ids outside 0–23 land here and write true, so a mistyped id sets true instead of
            // failing.
            default: {
                Boolean value = true;
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
