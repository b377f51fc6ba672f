/*
 * PackDownloadJob is the suspendable body that downloads one sound pack for PackBrowserViewModel.
 * It marks downloadingPackId with the pack id, calls the repository, then clears the marker and
 * writes a success or failure text to statusMessage. label drives the state machine: 0 is the
 * first run, and 1 resumes after downloadSoundPack suspended.
 */
package app.browse.ui;

import com.zalmevio.chimeclock.data.repository.PackRepositoryImpl;
import com.zalmevio.chimeclock.feature.browse.PackBrowserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PackDownloadJob extends H3.j_2 implements Function2<Object, Object, Object> {
    public int label;
    public final PackBrowserViewModel viewModel;
    public final long packId;

    public PackDownloadJob(PackBrowserViewModel viewModel, long packId, F3.e_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.packId = packId;
    }

    @Override
    public final F3.e_2 create(Object value, F3.e_2 completion) {
        // Each start gets a fresh instance with label 0, carrying over only the view model and
        // pack id.
        return new PackDownloadJob(viewModel, packId, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((PackDownloadJob) create((CoroutineScope) coroutineScope, (F3.e_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        G3.a_2 coroutineSuspended = G3.a_2.COROUTINE_SUSPENDED;
        MutableStateFlow selectedPackFlow = viewModel.downloadingPackId;
        Object outcome;
        switch (label) {
            case 0:
                d2.a_2.W($result);
                // The id is set before the repository call so observers see which pack is in
                // progress while it suspends.
                selectedPackFlow.setValue(packId);
                label = 1;
                outcome = ((PackRepositoryImpl) viewModel.repository).downloadSoundPack(packId, this);
                // When the call suspends, label is already 1, so the resumed invokeSuspend takes
                // case 1 and reads the outcome from $result.
                if (outcome == coroutineSuspended) {
                    return coroutineSuspended;
                }
                break;
            case 1:
                d2.a_2.W($result);
                outcome = ((A3.n_2) $result).c;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both the immediate and the resumed paths reach this reset before the status message is
        // written.
        selectedPackFlow.setValue(null);
        // An A3.m_2 outcome marks failure, and its Throwable's message is appended to the failure
        // text.
        if (!(outcome instanceof A3.m_2)) {
            viewModel.statusMessage.setValue("Sound pack downloaded successfully");
        } else {
            Throwable downloadError = A3.n_2.a(outcome);
            String message = downloadError != null ? downloadError.getMessage() : null;
            viewModel.statusMessage.setValue("Failed to download sound pack: " + message);
        }
        return Unit.INSTANCE;
    }
}
