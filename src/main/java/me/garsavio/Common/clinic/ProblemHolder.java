/*
 * Caches one problem row's child views, so ClinicProblemAdapter looks them up once when it
 * inflates the row and reads them back from the view's tag when the row is reused.
 */
package me.garsavio.Common.clinic;

import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

final class ProblemHolder
{
    public TextView answer;
    public TextView doctorName;
    public TextView doctorTitle;
    public TextView hospital;
    public ImageView micView;
    public WebImageView portrait;
    public TextView question;
    public TextView time;

    private ProblemHolder()
    {
    }

    ProblemHolder(byte byte0)
    {
        this();
    }
}
