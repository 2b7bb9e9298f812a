/*
 * Groups widgets under an integer index, filled from the constructor's varargs and later addWidget
 * calls, in insertion order.
 */
package ralsarix.utils.widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RowOfWidgets {

    int index;
    List<Widget> widgetList = new ArrayList<>();

    public RowOfWidgets(int index , Widget ... widgets){
        this.index = index;
        Collections.addAll(widgetList,widgets);
    }

    public void addWidget(Widget widget){
        widgetList.add(widget);
    }
}
