// Stand-in for the input engine's data type com.tencent.wxhld.info.EmotionRetrievalParam (a closed
// native library): only the members this app uses.

package com.tencent.wxhld.info;

public class EmotionRetrievalParam {
    public boolean with_customized_synthetic_expressions;
    public String explicit_search_intellectual_property = "";
    public String last_sent_id = "";
    public String last_sent_intellectual_property = "";
}
