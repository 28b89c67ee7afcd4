/*
 * Callback that hands the chosen LangauagesModel entry to whoever implements it.
 */
package com.bravevan.appsol.techonologies.speaktotext.listners;

import com.bravevan.appsol.techonologies.speaktotext.model.LangauagesModel;

public interface RecyclerOnclick {
    void onclick(LangauagesModel model);
}
