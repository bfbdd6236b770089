/*
 * Builds the complete predefined-UI view model for a GDPR banner from the banner settings,
 * customization, default labels, translations, categories and services. The constructor creates a
 * first-layer mapper and a second-layer mapper. createViewSettings reads the prepared settings
 * from both mappers and assembles a header, footer buttons and, for the second layer, content
 * tabs. Each layer's footer buttons are built one by one and handed to FooterButtonLayoutMapper,
 * which splits them into main and sub button rows. The result bundles shared labels, the
 * customization and both layers into one PredefinedUIViewSettings.
 */
package com.usercentrics.sdk.v2.banner.service.mapper.gdpr

import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.extensions.takeUrl
import com.usercentrics.sdk.models.gdpr.DefaultLabels
import com.usercentrics.sdk.models.settings.FirstLayerButtonLabels
import com.usercentrics.sdk.models.settings.LegacyCategory
import com.usercentrics.sdk.models.settings.LegacyPoweredBy
import com.usercentrics.sdk.models.settings.LegacyService
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PredefinedUICardUI
import com.usercentrics.sdk.models.settings.PredefinedUICardUISection
import com.usercentrics.sdk.models.settings.PredefinedUICategoriesContent
import com.usercentrics.sdk.models.settings.PredefinedUIControllerIDSettings
import com.usercentrics.sdk.models.settings.PredefinedUICustomization
import com.usercentrics.sdk.models.settings.PredefinedUIFirstLayerHeaderSettings
import com.usercentrics.sdk.models.settings.PredefinedUIFooterButton
import com.usercentrics.sdk.models.settings.PredefinedUIFooterSettings
import com.usercentrics.sdk.models.settings.PredefinedUILabels
import com.usercentrics.sdk.models.settings.PredefinedUILanguage
import com.usercentrics.sdk.models.settings.PredefinedUILanguageSettings
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.models.settings.PredefinedUILinkType
import com.usercentrics.sdk.models.settings.PredefinedUISecondLayerHeaderSettings
import com.usercentrics.sdk.models.settings.PredefinedUIServiceDetails
import com.usercentrics.sdk.models.settings.PredefinedUIServicesContent
import com.usercentrics.sdk.models.settings.PredefinedUISingleServiceCardContent
import com.usercentrics.sdk.models.settings.PredefinedUISwitchSettingsUI
import com.usercentrics.sdk.models.settings.PredefinedUITabSettings
import com.usercentrics.sdk.models.settings.PredefinedUIViewSettings
import com.usercentrics.sdk.models.settings.UCUIFirstLayerSettings
import com.usercentrics.sdk.models.settings.UCUISecondLayerSettings
import com.usercentrics.sdk.v2.banner.service.mapper.FooterButtonLayoutMapper
import com.usercentrics.sdk.v2.banner.service.mapper.PoweredByMapper
import com.usercentrics.sdk.v2.settings.data.FirstLayerCloseOption
import com.usercentrics.sdk.v2.settings.data.SecondLayerTrigger
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

/**
 * translations, controllerId, categories and services are not stored as fields; they only feed the
 * second-layer mapper, which exposes them again as properties.
 */
internal class GDPRViewSettingsMapper(
    private val settings: UsercentricsSettings,
    private val customization: PredefinedUICustomization,
    private val defaultLabels: DefaultLabels,
    translations: LegalBasisLocalization,
    controllerId: String,
    categories: List<LegacyCategory>,
    services: List<LegacyService>
) {

    /**
     * Receives only the general inputs; first-layer values such as close text and colors are read
     * back through this mapper rather than from the constructor parameters.
     */
    private val firstLayerMapper = GDPRFirstLayerMapper(settings, customization, defaultLabels)
    /**
     * Receives only the service labels from defaultLabels, not the whole label set.
     */
    private val secondLayerMapper = GDPRSecondLayerMapper(
        settings,
        translations,
        customization,
        controllerId,
        categories,
        services,
        defaultLabels.serviceLabels
    )

    /**
     * Builds both layers in sequence and returns a new view-settings object each call; the first
     * and second layers do not depend on each other's intermediate values.
     */
    fun createViewSettings(): PredefinedUIViewSettings {
        val userCentricsSettings = settings
        val generalLabels = defaultLabels.generalLabels
        // Shared labels for both layers; the first-layer button labels mix general labels with the
        // save button text taken directly from the settings labels.
        val labels = PredefinedUILabels(
            generalLabels,
            defaultLabels.serviceLabels,
            FirstLayerButtonLabels(
                generalLabels.previewModeText,
                generalLabels.poweredByText,
                generalLabels.closeIconAriaLabel,
                userCentricsSettings.labels.saveButtonText
            ),
            defaultLabels.ariaLabels
        )

        // first-layer
        val firstLayerSettings = firstLayerMapper.settings
        // firstLayer may be null, so every value derived from it below falls back to a default
        // constant, null, or a missing button.
        val firstLayer = firstLayerSettings.firstLayer
        val firstLayerMobileVariant = firstLayer?.mobileVariant ?: UCUIFirstLayerSettings.defaultMobileVariant
        // The header logo is passed only when showLogo is set; otherwise the header gets null even
        // if a logo URL exists.
        val firstLayerHeaderLogoUrl = if (firstLayerSettings.showLogo) firstLayerSettings.logoUrl else null
        // Close text is produced only for the LINK close option and is later passed through
        // takeUrl before reaching the header.
        val firstLayerHeaderCloseUrl =
            if (firstLayer?.closeOption == FirstLayerCloseOption.LINK) firstLayerMapper.defaultLabels.generalLabels.closeLinkText else null
        // A missing footer logo becomes an empty string instead of null.
        val firstLayerFooterLogoUrl = firstLayerSettings.footerLogoUrl ?: ""
        val firstLayerUsercentricsLabels = firstLayerSettings.labels
        val firstLayerTitle = firstLayerUsercentricsLabels.firstLayerTitle
        val firstLayerSecondLayerTrigger = firstLayer?.secondLayerTrigger
        val firstLayerLogoPosition = firstLayer?.logoPosition ?: GDPRFirstLayerMapper.defaultLogoPosition
        val firstLayerCustomLogoUrl = firstLayerSettings.customization?.logoUrl
        // listOfNotNull drops the null entry produced when the trigger is not LINK, and the filter
        // then removes any link whose isEmpty reports true.
        val firstLayerHeaderLinks = listOfNotNull(
            PredefinedUILink.legalLink(
                type = UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK,
                title = firstLayerUsercentricsLabels.privacyPolicyLinkText,
                href = firstLayerSettings.privacyPolicyUrl
            ),
            PredefinedUILink.legalLink(
                type = UsercentricsAnalyticsEventType.IMPRINT_LINK,
                title = firstLayerUsercentricsLabels.imprintLinkText,
                href = firstLayerSettings.imprintUrl
            ),
            if (firstLayerSecondLayerTrigger == SecondLayerTrigger.LINK) {
                // The manage-settings link has no URL; it opens the second layer and reports
                // MORE_INFORMATION_LINK as its analytics event.
                PredefinedUILink(
                    firstLayerUsercentricsLabels.manageSettingsLabel,
                    null,
                    PredefinedUILinkType.MANAGE_SETTINGS,
                    UsercentricsAnalyticsEventType.MORE_INFORMATION_LINK
                )
            } else null
        ).filter { !it.isEmpty() }
        // The close-icon flag is null, not false, when firstLayer or its closeOption is null,
        // because of the safe-call chain.
        val firstLayerHeaderSettings = PredefinedUIFirstLayerHeaderSettings(
            firstLayerTitle,
            firstLayerHeaderLogoUrl,
            firstLayerFooterLogoUrl,
            firstLayerHeaderLinks,
            firstLayerLogoPosition,
            firstLayerCustomLogoUrl,
            firstLayerHeaderCloseUrl.takeUrl(),
            firstLayer?.closeOption?.equals(FirstLayerCloseOption.ICON),
            firstLayerUsercentricsLabels.descriptionHtml,
        )

        val firstLayerFooterColorSettings = firstLayerMapper.customization
        val firstLayerPredefinedUICustomizationColorButton = firstLayerFooterColorSettings.color

        // Accept-all is always present on the first layer, whatever the settings say.
        val acceptAll: PredefinedUIFooterButton =
            PredefinedUIFooterButton(
                firstLayerUsercentricsLabels.acceptAllButtonText,
                PredefinedUIButtonType.ACCEPT_ALL,
                firstLayerPredefinedUICustomizationColorButton.acceptAllButton
            )
        // This local named settings shadows the settings property for the rest of the method; the
        // manage button exists only when the second layer is opened by a BUTTON trigger.
        val settings: PredefinedUIFooterButton? =
            if (firstLayerSecondLayerTrigger == SecondLayerTrigger.BUTTON)
                PredefinedUIFooterButton(
                    firstLayerUsercentricsLabels.manageSettingsLabel,
                    PredefinedUIButtonType.MANAGE_SETTINGS,
                    firstLayerPredefinedUICustomizationColorButton.manageButton
                )
            else null
        // Deny appears only when hideButtonDeny is explicitly false; a null flag or null
        // firstLayer makes the comparison false, so, for example, hideButtonDeny = null hides the
        // button here.
        val denyAll: PredefinedUIFooterButton? =
            if (firstLayerSettings.firstLayer?.hideButtonDeny == false) PredefinedUIFooterButton(
                firstLayerUsercentricsLabels.denyAllButtonText,
                PredefinedUIButtonType.DENY_ALL,
                firstLayerPredefinedUICustomizationColorButton.denyAllButton
            ) else null
        // Null fills the third and fourth button slots, and the manage button goes in the fifth
        // slot.
        val firstLayerFooterSettings =
            FooterButtonLayoutMapper(acceptAll, denyAll, null, null, settings)

        // Powered-by visibility comes solely from enablePoweredBy.
        val firstLayerFooterSettingsFinal =
            PredefinedUIFooterSettings(
                poweredBy = PoweredByMapper.map(LegacyPoweredBy(firstLayerSettings.enablePoweredBy)),
                mainButtons = firstLayerFooterSettings.mainButtons(),
                subButtons = firstLayerFooterSettings.subButtons()
            )

        // The first layer is built with an empty list as its last argument.
        val predefinedUserInterfaceSettings: UCUIFirstLayerSettings = UCUIFirstLayerSettings(
            firstLayerMobileVariant,
            firstLayerHeaderSettings,
            firstLayerFooterSettingsFinal,
            emptyList()
        )

        // second-layer
        val secondLayerMapper = this.secondLayerMapper
        // Everything below reads from the second-layer mapper's prepared settings and from its own
        // customization.
        val secondLayerSettings = secondLayerMapper.settings
        // takeUrl is applied to the second-layer description; when it yields null, the default
        // second-layer description is used instead.
        val secondLayerHeaderLogoUrl = secondLayerSettings.labels.secondLayerDescription.takeUrl()
        val secondLayerSpinnerDescription =
            secondLayerHeaderLogoUrl ?: secondLayerSettings.labels.defaultSecondLayerDescription
        // A null second-layer title becomes an empty string and is passed as spinnerLogo.
        val secondLayerSpinnerLabel = secondLayerSettings.labels.secondLayerTitle ?: ""
        // Languages are sorted by display name so the switcher order does not depend on the order
        // of settings.languages.
        val secondLayerSupportedLanguages = secondLayerSettings.languages
            .map { PredefinedUILanguage(it) }
            .sortedBy { it.fullName }
        // The switcher is shown unless hideLanguageSwitch is explicitly true, and only with two or
        // more languages; for example, languages = [de] gives size 1 and no switcher.
        val secondLayerLanguagesSettings =
            if (secondLayerSettings.secondLayer.hideLanguageSwitch != true && secondLayerSupportedLanguages.size > 1) {
                PredefinedUILanguageSettings(
                    supportedLanguages = secondLayerSupportedLanguages,
                    selectedLanguage = PredefinedUILanguage(secondLayerSettings.language)
                )
            } else null
        val secondLayerHeaderCustomLogoUrl = secondLayerSettings.customization?.logoUrl
        // Categories-only mode has no header links; otherwise links are kept only when their title
        // is non-empty, unlike the first layer, which filters with isEmpty.
        val secondLayerHeaderLinks: List<PredefinedUILink> =
            if (secondLayerMapper.showCategoriesOnly) {
                emptyList()
            } else {
                listOf(
                    PredefinedUILink.legalLink(
                        type = UsercentricsAnalyticsEventType.PRIVACY_POLICY_LINK,
                        title = secondLayerSettings.labels.privacyPolicyLinkText,
                        href = secondLayerSettings.privacyPolicyUrl
                    ),
                    PredefinedUILink.legalLink(
                        type = UsercentricsAnalyticsEventType.IMPRINT_LINK,
                        title = secondLayerSettings.labels.imprintLinkText,
                        href = secondLayerSettings.imprintUrl
                    )
                ).filter { it.title.isNotEmpty() }
            }
        val secondLayerHeaderSettings = PredefinedUISecondLayerHeaderSettings(
            spinnerLogo = secondLayerSpinnerLabel,
            spinnerDescription = secondLayerSpinnerDescription,
            links = secondLayerHeaderLinks,
            logoPosition = GDPRSecondLayerMapper.defaultLogoPosition,
            customLogo = secondLayerHeaderCustomLogoUrl,
            languageSettings = secondLayerLanguagesSettings
        )

        val secondLayerFooterColorSettings = secondLayerMapper.customization
        // Only an explicit true hides deny here, so a null flag shows the button, which is the
        // opposite null default from the first layer.
        val hideDenyButton = secondLayerSettings.secondLayer.hideButtonDeny == true
        val denyAllButton = if (hideDenyButton) null
        else
            PredefinedUIFooterButton(
                secondLayerSettings.let {
                    if (it.secondLayer.hideButtonDeny == true) {
                        ""
                    } else {
                        // A blank custom deny text, such as "  ", falls back to the translated
                        // deny-all label.
                        it.secondLayer.denyButtonText?.takeIf { text -> text.isNotBlank() }
                            ?: it.labels.denyAllButtonText
                    }
                },
                PredefinedUIButtonType.DENY_ALL,
                secondLayerFooterColorSettings.color.denyAllButton
            )

        // Accept-all is always present; a blank custom accept text falls back to the translated
        // label the same way.
        val acceptAllButton = PredefinedUIFooterButton(
            secondLayerSettings.secondLayer.acceptButtonText?.takeIf { it.isNotBlank() }
                ?: secondLayerSettings.labels.acceptAllButtonText,
            PredefinedUIButtonType.ACCEPT_ALL,
            secondLayerFooterColorSettings.color.acceptAllButton
        )
        // The save button is always present on the second layer.
        val saveButton = PredefinedUIFooterButton(
            secondLayerSettings.labels.saveButtonText,
            PredefinedUIButtonType.SAVE_SETTINGS,
            secondLayerFooterColorSettings.color.saveButton
        )
        // Unlike the first layer, this uses the three-button form with no manage button.
        val layout =
            FooterButtonLayoutMapper(acceptAllButton, denyAllButton, saveButton)

        val secondLayerFooterPoweredBy =
            PoweredByMapper.map(LegacyPoweredBy(secondLayerSettings.enablePoweredBy))

        val secondLayerFooterSettings = PredefinedUIFooterSettings(
            poweredBy = secondLayerFooterPoweredBy,
            mainButtons = layout.mainButtons(),
            subButtons = layout.subButtons()
        )

        // Categories-only mode yields one untitled categories tab; otherwise there are two tabs,
        // categories followed by services.
        val tabs: List<PredefinedUITabSettings> =
            if (secondLayerMapper.showCategoriesOnly) {
                val categoriesContent =
                    PredefinedUICategoriesContent(listOf(secondLayerMapper.categoriesCardSection()))
                listOf(PredefinedUITabSettings(title = "", content = categoriesContent))
            } else {
                val categoriesContent = PredefinedUICategoriesContent(
                    listOf(secondLayerMapper.categoriesCardSection())
                )
                val tabSettings =
                    PredefinedUITabSettings(secondLayerSettings.secondLayer.tabsCategoriesLabel, categoriesContent)

                // Services flagged as hidden are excluded, and switches are omitted from every
                // card when hideToggles is set.
                val cardUIList: List<PredefinedUICardUI> =
                    secondLayerMapper.services.filter { it.isHidden.not() }
                        .map { service ->
                            val uiCardUIService = if (secondLayerMapper.hideToggles) null
                            else PredefinedUISwitchSettingsUI(service)
                            // The consent type is derived by the mapper from each service's
                            // consent data and shown in the service details.
                            val consentType = secondLayerMapper.serviceConsent(service.consent)
                            val singleServiceCardContent = PredefinedUISingleServiceCardContent(
                                PredefinedUIServiceDetails(
                                    details = service,
                                    displayFormat = secondLayerSettings.dpsDisplayFormat,
                                    consentType = consentType
                                )
                            )
                            PredefinedUICardUI(
                                service, uiCardUIService, singleServiceCardContent
                            )
                        }

                // All visible services form a single section with no title, followed by the
                // controller ID title and value.
                val cardUISection = PredefinedUICardUISection(
                    null,
                    cardUIList,
                    PredefinedUIControllerIDSettings(
                        secondLayerMapper.translations.labels.controllerIdTitle,
                        secondLayerMapper.controllerId,
                    )
                )
                val servicesContent =
                    PredefinedUIServicesContent(listOf(cardUISection))

                val servicesTabSettings =
                    PredefinedUITabSettings(secondLayerSettings.secondLayer.tabsServicesLabel, servicesContent)

                // Tab order is fixed: categories first, services second.
                listOf(tabSettings, servicesTabSettings)
            }

        val predefinedUISecondLayerSettings = UCUISecondLayerSettings(
            header = secondLayerHeaderSettings,
            footer = secondLayerFooterSettings,
            tabs = tabs
        )

        // customization is the constructor argument, passed through unchanged for both layers.
        return PredefinedUIViewSettings(
            customization = customization,
            labels = labels,
            firstLayerSettings = predefinedUserInterfaceSettings,
            secondLayerSettings = predefinedUISecondLayerSettings,
        )
    }
}
