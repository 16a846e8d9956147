/*
 * View side of the company form; each chosen value arrives with both its display text and its id,
 * such as a country name with its code.
 */
package com.tuya.apartment.login.view;

import com.tuya.smart.apartment.merchant.api.bean.CompanyInfoSubmitBean;

/**
 * Company information form: loading state, the chosen country and base location, a prefill and the
 * submitted state.
 */
public interface IInformationView {

    void showLoading();

    void hideLoading();

    void showCountry(String countryName, String countryCode);

    void onSubmitSuccess();

    void showBaseLocation(String text, String baseLocationId);

    void showCompanyInfo(CompanyInfoSubmitBean companyInfoSubmitBean);
}
