package com.rensazo.model;

import com.rensazo.model.countrylist.CountryList;

/**
 * Reply of the multipart country search, in the same shape as the country list.
 */
public class CountryListModel extends CountryList {
}
