/*
 * PackRefreshJob is the suspendable body that refreshes the pack list for PackBrowserViewModel and
 * flags isRefreshing while the repository call runs. label 0 sets the flag and starts
 * refreshPacks, and label 1 resumes after suspension. The refresh result is not inspected, so
 * success and failure both end by setting the flag back to false.
 */
package app.browse.ui;

import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl;
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PackRefreshJob extends H3.j_2 implements Function2<Object, Object, Object> {
    public int label;
    public final PackBrowserViewModel viewModel;

    public PackRefreshJob(PackBrowserViewModel viewModel, F3.e_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final F3.e_2 create(Object value, F3.e_2 completion) {
        // A fresh instance starts at label 0 with the same view model.
        return new PackRefreshJob(viewModel, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((PackRefreshJob) create((CoroutineScope) coroutineScope, (F3.e_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        G3.a_2 coroutineSuspended = G3.a_2.COROUTINE_SUSPENDED;
        MutableStateFlow refreshingFlow = viewModel.isRefreshing;
        switch (label) {
            case 0:
                d2.a_2.W($result);
                // Set before the call so the flag is already true while refreshPacks is suspended.
                refreshingFlow.setValue(Boolean.TRUE);
                label = 1;
                if (((PackRepositoryImpl) viewModel.repository).refreshPacks(this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
                break;
            case 1:
                d2.a_2.W($result);
                ((A3.n_2) $result).getClass();
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached on both the immediate and the resumed path.
        refreshingFlow.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
