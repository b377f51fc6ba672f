package app.clock.screen

import com.zalmevio.chimeclock.feature.clock.ClockViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectTenant(viewModel: ClockViewModel) {
    // A new tenant cancels branding still being applied for the previous one.
    viewModel.tenant.collectLatest { tenant ->
        applyTenantBranding(tenant, viewModel)
    }
}
