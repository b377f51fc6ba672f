package app.clock.screen

import j3.NumeralMode
import com.zalmevio.chimeclock.data.local.room.entity.TenantEntity
import com.zalmevio.chimeclock.data.repository.ClockSettingsRepositoryImpl
import com.zalmevio.chimeclock.feature.clock.ClockViewModel

suspend fun applyTenantBranding(tenant: TenantEntity?, viewModel: ClockViewModel) {
    if (tenant == null) {
        return
    }

    // Matches a fixed org code or tenant name, ignoring case.
    val isBrandedTenant = tenant.orgCode.equals("ABBA", true) ||
            tenant.name.equals("Abba", true)
    if (!tenant.lockedBranding && !isBrandedTenant) {
        return
    }

    val clockSettings = viewModel.clockSettings.value
    // A custom numeral mode, an icon pack or a face image is a user choice. Any of them leaves the
    // settings untouched.
    if (clockSettings.numeralMode == NumeralMode.CUSTOM) {
        return
    }

    // The pack id always holds a default, so only the icon-pack numeral mode makes it a choice;
    // a blank id counts as no icon pack.
    val hasIconPack = clockSettings.numeralMode == NumeralMode.ICON_PACK && clockSettings.selectedIconPackId.let {
        !it.isBlank()
    } == true

    if (hasIconPack) {
        return
    }

    val hasFaceImage = clockSettings.faceImagePath?.let {
        !it.isBlank()
    } == true

    if (hasFaceImage) {
        return
    }

    // A null or blank tenant URL falls back to the bundled dial resource.
    val finalUrl = tenant.defaultFaceImageUrl?.takeUnless { it.isBlank() }
        ?: "res:drawable/abba_parivar_dial"
    val settingsRepo = viewModel.settingsRepository as ClockSettingsRepositoryImpl
    settingsRepo.setFaceImagePath(finalUrl)
    settingsRepo.setNumeralMode(NumeralMode.NONE)
}
