/*
 * ChimeScreenLambda is a Function1 that runs one of four screen callbacks chosen by variant,
 * reading four untyped argument slots whose meaning depends on that variant. Variants 0 and 2 fill
 * a LazyColumn from a list, with one item per element built by ChimeItem. Variant 1 reacts to a
 * picked Uri, and the default variant handles a keyboard action that submits two text states.
 */
package app.browse.ui;

import A.i0_2;

import L.Z0_2;
import L.f0_2;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each slot is cast in invoke, so a slot filled with the wrong type fails with ClassCastException
 * only when the lambda runs.
 */
public final class ChimeScreenLambda implements Function1<Object, Object> {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public ChimeScreenLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * This constructor sets variant 2 and stores the callback in thirdArg and the state in
     * fourthArg, the reverse of the parameter order, which is what case 2 reads back.
     */
    public ChimeScreenLambda(List items, String text, f0_2 state, Function1<Object, Object> callback) {
        this.variant = 2;
        this.firstArg = items;
        this.secondArg = text;
        this.fourthArg = state;
        this.thirdArg = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            // firstArg is the list, secondArg the selected id as a Long (may be null), and
            // thirdArg and fourthArg are the two callbacks handed to ChimeItem.
            case 0: {
                u.h_2 lazyScope = (u.h_2) p1;
                Intrinsics.checkNotNullParameter(lazyScope, "$this$LazyColumn");
                n3.d_2 keyProvider = new n3.d_2(2);
                List chimeList = (List) firstArg;
                int size = chimeList.size();
                o.r keyFn = new o.r(4, keyProvider, chimeList);
                m3.j_2 contentType = new m3.j_2(chimeList, 2);
                Function1 firstCallback = (Function1) thirdArg;
                Function1 secondCallback = (Function1) fourthArg;
                Long selectedChimeId = (Long) secondArg;
                ChimeItem item = new ChimeItem(chimeList, selectedChimeId, firstCallback, secondCallback, 0);
                // The count is the list size, so each index gets exactly one item, keyed through
                // keyFn.
                lazyScope.h(size, keyFn, contentType, new T.b_2(true, -632812321, item));
                return Unit.INSTANCE;
            }
            case 1: {
                Uri uri = (Uri) p1;
                // A null Uri returns without setting the busy flag or calling firstArg.
                if (uri != null) {
                    Boolean loading = Boolean.TRUE;
                    f0_2 busyState = (f0_2) secondArg;
                    // Busy is set to true before firstArg runs, so it is already set when firstArg
                    // receives the v_2 built from the busy state.
                    busyState.setValue(loading);
                    Context context = (Context) thirdArg;
                    f0_2 resultState = (f0_2) fourthArg;
                    X2.v_2 onResult = new X2.v_2(busyState, context, resultState);
                    ((Function2) firstArg).invoke(uri, onResult);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                u.h_2 lazyScope = (u.h_2) p1;
                Intrinsics.checkNotNullParameter(lazyScope, "$this$LazyColumn");
                List items = (List) firstArg;
                int size = items.size();
                m3.j_2 contentType = new m3.j_2(items, 6);
                f0_2 state = (f0_2) fourthArg;
                Function1 callback = (Function1) thirdArg;
                String text = (String) secondArg;
                ChimeItem item = new ChimeItem(items, text, state, callback);
                // Unlike case 0, no key function is passed here, only the content type.
                lazyScope.h(size, null, contentType, new T.b_2(true, -632812321, item));
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((i0_2) p1, "$this$KeyboardActions");
                ((androidx.compose.ui.focus.b_2) (c0.g_2) firstArg).a(8, false, true);
                Z0_2 nameState = (f0_2) thirdArg;
                // Submission happens only for a non-blank first value. For example, "Bell" with a
                // second value of "  " calls secondArg with ("Bell", null), because a blank second
                // value becomes null.
                if (!StringsKt.isBlank((String) nameState.getValue())) {
                    String value = (String) nameState.getValue();
                    String secondValue = (String) ((f0_2) fourthArg).getValue();
                    String optionalValue = StringsKt.isBlank(secondValue) ? null : secondValue;
                    ((Function2) secondArg).invoke(value, optionalValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
