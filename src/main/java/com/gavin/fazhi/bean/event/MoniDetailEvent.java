/*
 * Holds a question bean plus its type, position, total count and explanation flag as public
 * fields.
 */
package com.gavin.fazhi.bean.event;

import com.gavin.fazhi.bean.TimudetailBean;

public class MoniDetailEvent {

    public TimudetailBean timudetailBean;
    public String type;
    public int timuCurrentNum;
    public String timuAllNum;
    public String isShowJiexi;

}
