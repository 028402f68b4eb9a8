/*
 * Builds the settings screen as a list of item objects for a RecyclerView adapter. The constructor
 * sets the layout and a lazily created SettingsViewModel. onViewCreated resolves every label
 * through the view model's TextResolver and reads each current value as a SettingState from a lazy
 * on SettingsModel. It pairs each value with a ViewModelLambda whose selector number picks the
 * action. Ten toggle or choice items and a clear action are always built, and a privacy entry is
 * appended only when the consent status is REQUIRED. The result replaces the adapter's item list,
 * and then the adapter is notified.
 */
package com.miratix.stud.sudoku10.features.settings;

import appsettings.SettingsIcon;
import appsettings.SettingsModel;
import appsettings.StringKey;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miratix.stud.sudoku10.R;

import viewmodelsupport.ViewModelInitializer;

import providers.SupplierLambda;

import privacy.ConsentInfo;

import consent.ConsentState;

import statesupport.StateLambda;

import adapters.SettingsAdapter;

import java.util.ArrayList;
import java.util.List;

import gamemodel.TypeNumberOption;

import flows.SettingState;

import settingitems.ActionSettingItem;
import settingitems.ChoiceSettingItem;
import settingitems.NumberOptionItem;
import settingitems.SettingItem;
import settingitems.ToggleSettingItem;

import lazyvalues.LazyMode;
import lazyvalues.LazyValue;
import lazyvalues.UnsafeLazy;

import strings.TextResolver;

import viewmodels.SettingsLambda;
import viewmodels.SettingsViewModel;
import viewmodels.ViewModelLambda;

import fragments.BaseFragment;
import fragments.FragmentLambda;

public final class SettingsFragment extends BaseFragment {
        public final LazyValue viewModel;
        /**
         * Created on the first getValue, which happens in onViewCreated; SupplierLambda selector 6
         * supplies it.
         */
        public final UnsafeLazy adapter = new UnsafeLazy(new SupplierLambda(6, this));
        public RecyclerView settingsRecycler;
        
        public SettingsFragment() {
            super(R.layout.settings_fragment);
            // The view model is not built here. The ViewModelInitializer, holding this fragment
            // and FragmentLambda selector 7, runs on the first getValue call in onViewCreated.
            FragmentLambda fragmentLambda = new FragmentLambda(7, this);
            LazyValue lazy = lazyfactory.LazyFactory.lazy(LazyMode.NONE, new ViewModelInitializer(this, fragmentLambda, 3));
            this.viewModel = lazy;
        }
        
        @Override
        public final void onViewCreated(View view) {
            // Reassigned on each view creation, so it refers to the current view's list.
            this.settingsRecycler = view.findViewById(R.id.settings_rv);
            SettingsAdapter settingsAdapter = (SettingsAdapter) this.adapter.getValue();
            SettingsViewModel settingsViewModel = (SettingsViewModel) this.viewModel.getValue();
            // Fixed size of eleven. Indices 0 to 10 are each filled below, so adding or removing
            // an entry means changing this size and the index of every later item.
            SettingItem[] settingItems = new SettingItem[11];
            SettingsIcon ic_settings_limit_error = SettingsIcon.ic_settings_limit_error;
            StringKey settings_limit_error = StringKey.settings_limit_error;
            // Every label below goes through this one resolver; resolve takes a StringKey and
            // returns the display text.
            TextResolver texts = (TextResolver) settingsViewModel.textResolver;
            String limitErrorText = texts.resolve(settings_limit_error);
            StringKey settings_limit_error_p = StringKey.settings_limit_error_p;
            SettingsModel model = (SettingsModel) settingsViewModel.model;
            // Plural-aware text: resolveCount receives the stored error limit read under
            // "limitError_count", with 5 passed as the fallback when nothing is stored.
            String limitErrorCountText = texts.resolveCount(settings_limit_error_p, model.preferences.getInt("limitError_count", 5));
            String limitErrorNegativeText = texts.resolve(StringKey.settings_limit_error_n);
            // Each toggle receives the SettingState held by its own lazy on the model, read when
            // the screen is built.
            SettingState limitErrorState = (SettingState) model.limitErrorLazy.getValue();
            // Listener selectors do not follow item order: 0 here, 2 for the next toggle, 3 to 9
            // for items 3 to 9, 1 for clear and 10 for privacy. Each number must stay with its
            // item.
            ViewModelLambda limitErrorListener = new ViewModelLambda(settingsViewModel, 0);
            settingItems[0] = new ToggleSettingItem(ic_settings_limit_error, limitErrorText, limitErrorListener, limitErrorCountText, limitErrorNegativeText, limitErrorState);
            SettingsIcon ic_settings_limit_error_check = SettingsIcon.ic_settings_limit_error_check;
            String newModeCheckErrorText = texts.resolve(StringKey.settings_new_mode_check_error);
            String newModeCheckErrorPositiveText = texts.resolve(StringKey.settings_new_mode_check_error_p);
            String newModeCheckErrorNegativeText = texts.resolve(StringKey.settings_new_mode_check_error_n);
            SettingState newModeCheckErrorState = (SettingState) model.newModeCheckLazy.getValue();
            ViewModelLambda newModeCheckErrorListener = new ViewModelLambda(settingsViewModel, 2);
            settingItems[1] = new ToggleSettingItem(ic_settings_limit_error_check, newModeCheckErrorText, newModeCheckErrorListener, newModeCheckErrorPositiveText, newModeCheckErrorNegativeText, newModeCheckErrorState);
            // One NumberOptionItem per TypeNumberOption constant, in declaration order, each
            // holding its resolved text, its numeric value and the constant itself.
            TypeNumberOption[] typeNumberOptions = TypeNumberOption.values();
            int length = typeNumberOptions.length;
            // Sized to the number of constants up front. The same list instance goes to both the
            // ChoiceSettingItem and its SettingsLambda listener.
            ArrayList typeNumberItems = new ArrayList(length);
            int optionIndex = 0;
            while (optionIndex < length) {
                TypeNumberOption option = typeNumberOptions[optionIndex];
                optionIndex++;
                String optionText = texts.resolve(option.textKey);
                int optionValue = option.value;
                typeNumberItems.add(new NumberOptionItem(optionText, optionValue, option));
            }
            SettingsIcon ic_bt_undo = SettingsIcon.ic_bt_undo;
            String typeNumberShowText = texts.resolve(StringKey.settings_type_number_show);
            // SettingsLambda selector 2 is a numbering separate from ViewModelLambda selector 2;
            // this listener also receives the option list.
            SettingsLambda typeNumberListener = new SettingsLambda(settingsViewModel, 2, typeNumberItems);
            SettingState typeNumberState = (SettingState) model.typeNumberLazy.getValue();
            // The state is wrapped in StateLambda with selector 2 instead of being passed directly
            // as the toggles do.
            StateLambda typeNumberStateLambda = new StateLambda(typeNumberState, 2);
            settingItems[2] = new ChoiceSettingItem(typeNumberShowText, typeNumberItems, typeNumberListener, typeNumberStateLambda);
            SettingsIcon ic_settings_vibration = SettingsIcon.ic_settings_vibration;
            String vibrationText = texts.resolve(StringKey.settings_vibration);
            // Vibration uses the generic on and off words instead of setting-specific texts.
            String onText = texts.resolve(StringKey.on);
            String offText = texts.resolve(StringKey.off);
            SettingState vibrationState = (SettingState) model.vibrationLazy.getValue();
            ViewModelLambda vibrationListener = new ViewModelLambda(settingsViewModel, 3);
            settingItems[3] = new ToggleSettingItem(ic_settings_vibration, vibrationText, vibrationListener, onText, offText, vibrationState);
            SettingsIcon ic_settings_active_region = SettingsIcon.ic_settings_active_region;
            String activeRegionText = texts.resolve(StringKey.settings_highlight_region);
            String activeRegionPositiveText = texts.resolve(StringKey.settings_highlight_region_p);
            String activeRegionNegativeText = texts.resolve(StringKey.settings_highlight_region_n);
            SettingState activeRegionState = (SettingState) model.activeRegionLazy.getValue();
            ViewModelLambda activeRegionListener = new ViewModelLambda(settingsViewModel, 4);
            settingItems[4] = new ToggleSettingItem(ic_settings_active_region, activeRegionText, activeRegionListener, activeRegionPositiveText, activeRegionNegativeText, activeRegionState);
            SettingsIcon ic_settings_similar_values = SettingsIcon.ic_settings_similar_values;
            String similarValuesText = texts.resolve(StringKey.settings_highlight_similar);
            String similarValuesPositiveText = texts.resolve(StringKey.settings_highlight_similar_p);
            String similarValuesNegativeText = texts.resolve(StringKey.settings_highlight_similar_n);
            SettingState similarValuesState = (SettingState) model.similarValuesLazy.getValue();
            ViewModelLambda similarValuesListener = new ViewModelLambda(settingsViewModel, 5);
            settingItems[5] = new ToggleSettingItem(ic_settings_similar_values, similarValuesText, similarValuesListener, similarValuesPositiveText, similarValuesNegativeText, similarValuesState);
            SettingsIcon ic_settings_values_show = SettingsIcon.ic_settings_values_show;
            String showCountRestText = texts.resolve(StringKey.settings_show_count_rest_val);
            StringKey settings_show_count_rest_val_p = StringKey.settings_show_count_rest_val_p;
            String showCountRestPositiveText = texts.resolve(settings_show_count_rest_val_p);
            StringKey settings_show_count_rest_val_n = StringKey.settings_show_count_rest_val_n;
            String showCountRestNegativeText = texts.resolve(settings_show_count_rest_val_n);
            // Held in a local because the same lazy is read again for item 7.
            UnsafeLazy showCountRestLazy = model.showCountRestLazy;
            SettingState showCountRestState = (SettingState) showCountRestLazy.getValue();
            ViewModelLambda showCountRestListener = new ViewModelLambda(settingsViewModel, 6);
            settingItems[6] = new ToggleSettingItem(ic_settings_values_show, showCountRestText, showCountRestListener, showCountRestPositiveText, showCountRestNegativeText, showCountRestState);
            SettingsIcon ic_settings_values_show_revers = SettingsIcon.ic_settings_values_show_revers;
            String showCountRestRevertText = texts.resolve(StringKey.settings_show_count_rest_revers_val);
            String showCountRestRevertPositiveText = texts.resolve(StringKey.settings_show_count_rest_val_revers_p);
            String showCountRestRevertNegativeText = texts.resolve(StringKey.settings_show_count_rest_val_revers_n);
            SettingState showCountRestRevertState = (SettingState) model.showCountRestRevertLazy.getValue();
            // Item 7 takes a second state, the show-count-rest one, next to its own, using the
            // seven-argument ToggleSettingItem constructor.
            SettingState showCountRestSecondState = (SettingState) showCountRestLazy.getValue();
            ViewModelLambda showCountRestRevertListener = new ViewModelLambda(settingsViewModel, 7);
            settingItems[7] = new ToggleSettingItem(ic_settings_values_show_revers, showCountRestRevertText, showCountRestRevertListener, showCountRestRevertPositiveText, showCountRestRevertNegativeText, showCountRestRevertState, showCountRestSecondState);
            SettingsIcon ic_settings_popup_input_orientation = SettingsIcon.ic_settings_popup_input_orientation;
            String popupInputTitleText = texts.resolve(StringKey.settings_popup_input_title);
            // The popup-input toggle reuses the show-count-rest positive and negative keys, so
            // changing those strings changes both items.
            String popupInputPositiveText = texts.resolve(settings_show_count_rest_val_p);
            String popupInputNegativeText = texts.resolve(settings_show_count_rest_val_n);
            // Kept for reuse as the extra state of item 9.
            UnsafeLazy popupInputLazy = model.popupInputLazy;
            SettingState popupInputState = (SettingState) popupInputLazy.getValue();
            ViewModelLambda popupInputListener = new ViewModelLambda(settingsViewModel, 8);
            settingItems[8] = new ToggleSettingItem(ic_settings_popup_input_orientation, popupInputTitleText, popupInputListener, popupInputPositiveText, popupInputNegativeText, popupInputState);
            String popupOrientationTitleText = texts.resolve(StringKey.settings_popup_input_orientation_title);
            String popupOrientationPositiveText = texts.resolve(StringKey.settings_popup_input_orientation_p);
            String popupOrientationNegativeText = texts.resolve(StringKey.settings_popup_input_orientation_n);
            SettingState popupOrientationState = (SettingState) model.popupOrientationLazy.getValue();
            SettingState popupInputSecondState = (SettingState) popupInputLazy.getValue();
            ViewModelLambda popupOrientationListener = new ViewModelLambda(settingsViewModel, 9);
            // Shares item 8's icon and, like item 7, receives a second state, here the popup-input
            // one.
            settingItems[9] = new ToggleSettingItem(ic_settings_popup_input_orientation, popupOrientationTitleText, popupOrientationListener, popupOrientationPositiveText, popupOrientationNegativeText, popupOrientationState, popupInputSecondState);
            SettingsIcon ic_delete_48x48 = SettingsIcon.ic_delete_48x48;
            String clearText = texts.resolve(StringKey.t_clear);
            ViewModelLambda clearListener = new ViewModelLambda(settingsViewModel, 1);
            // An action entry with no state, wired to ViewModelLambda selector 1.
            settingItems[10] = new ActionSettingItem(ic_delete_48x48, clearText, clearListener);
            // Converted to a mutable list so the optional privacy item can be appended after the
            // fixed eleven.
            List settingsList = listutil.Lists.mutableOf(settingItems);
            // Read from a static holder and may be null. A null holder gives a null status, which
            // never equals REQUIRED, so no privacy item is added.
            ConsentInfo consentInfo = adsupport.ConsentHolder.consentInfo;
            ActionSettingItem privacyItem = null;
            if ((consentInfo != null ? consentInfo.getConsentStatus() : null) == ConsentState.REQUIRED) {
                // Проверяем, нужно ли Privacy settings
                SettingsIcon ic_empty = SettingsIcon.ic_empty;
                ViewModelLambda privacyListener = new ViewModelLambda(settingsViewModel, 10);
                // The label is a literal and, unlike the other entries, is not resolved through
                // TextResolver.
                privacyItem = new ActionSettingItem(ic_empty, "Privacy settings", privacyListener);
            }
            if (privacyItem != null) {
                settingsList.add(privacyItem);
            }
            ArrayList adapterItems = settingsAdapter.items;
            // The adapter's own list is cleared and refilled in place, so running onViewCreated
            // again replaces the entries instead of duplicating them.
            adapterItems.clear();
            adapterItems.addAll(settingsList);
            settingsAdapter.notifyDataChanged();
        }
    }
