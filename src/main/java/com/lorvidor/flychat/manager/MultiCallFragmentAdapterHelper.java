/*
 * Gives each multi-call participant an item type and stores the list size on it. A horizontal list
 * sets every item to type 100; a grid picks the type from participant count and position. For
 * example, three participants give 6, 6, 12, and seven give 6 four times, then 4 three times.
 */
package com.lorvidor.flychat.manager;

import com.lorvidor.flychat.model.MultiCallModel;

import java.util.List;

public class MultiCallFragmentAdapterHelper {

    public static void setRecyclerHorizontalItemType(List<MultiCallModel> multiCallModels) {
        for (MultiCallModel multiCallModel : multiCallModels) {
            multiCallModel.setType(100);
            multiCallModel.setSize(multiCallModels.size());
        }
    }

    public static void setRecyclerItemType(List<MultiCallModel> multiCallModels) {
        int pos = 0;
        for (MultiCallModel multiCallModel : multiCallModels) {
            multiCallModel.setType(getRecyclerItemType(multiCallModels.size(), pos));
            multiCallModel.setSize(multiCallModels.size());
            pos++;
        }
    }

    /**
     * 12 is returned for sizes 1 and 2, for the last item of 3 and of 5, and for any size outside
     * 1 to 9, including 0.
     */
    public static int getRecyclerItemType(int size, int pos) {

        if (size == 1) return 12;

        if (size == 2) return 12;

        if (size == 3) {
            if(pos == 2){
                return 12;
            }else{
                return 6;
            }
        }

        if (size == 4) return 6;

        if (size == 5) {

            if (pos == 4) return 12;
            else return 6;

        }

        if (size == 6) return 6;

        if (size == 7) {
            if (pos == 0 || pos == 1 || pos == 2 || pos == 3) return 6;
            else return 4;

        }

        if (size == 8) {
            if (pos == 0 || pos == 1) return 6;
            else return 4;

        }

        if (size == 9) {
            return 4;
        }

        return 12;


    }
}
