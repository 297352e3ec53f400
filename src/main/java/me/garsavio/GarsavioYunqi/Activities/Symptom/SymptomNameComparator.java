/*
 * Orders symptoms by the prefix that PinyinHelper.firstLetter gives for each name, then by type.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import java.util.Comparator;

import me.garsavio.GarsavioYunqi.model.Symptom;
import me.garsavio.GarsavioYunqi.cache.PinyinHelper;

final class SymptomNameComparator implements Comparator {
    final SymptomListActivity activity;
    SymptomNameComparator(SymptomListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final int compare(Object elem1, Object elem2)
    {
        Symptom sym1 = (Symptom) elem1;
        Symptom sym2 = (Symptom) elem2;

        //first compare prefix
        if (sym1.getPrefix() == null)
        {
            // The prefix is computed on first use and stored on the Symptom, so sorting changes
            // the elements and later comparisons reuse the stored value.
            sym1.setPrefix(PinyinHelper.firstLetter(sym1.getName()));
        }
        if (sym2.getPrefix() == null)
        {
            sym2.setPrefix(PinyinHelper.firstLetter(sym2.getName()));
        }
        int cpyResult = sym1.getPrefix().compareTo(sym2.getPrefix());

        // On equal prefixes, the type difference decides: types 3 and 1 give 2, so type 1 sorts
        // first, and equal types compare as 0.
        if (cpyResult == 0)
        {
            //if prefix identical, then compare type
            return sym1.getType() - sym2.getType();
        }
        else
        {
            return cpyResult;
        }
    }
}
