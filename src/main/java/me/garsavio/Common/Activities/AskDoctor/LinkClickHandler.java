/*
 * Handles links tapped inside posts. Web links get a browser confirmation; other links are parsed
 * into a type, a target id and a keyword, and some types start an explanation request behind
 * progress dialog 71.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.AlertDialog;
import android.widget.Toast;

import java.net.URLDecoder;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.Common.span.LinkClickListener;
import me.garsavio.YunqiApp.R;

final class LinkClickHandler implements LinkClickListener
{	final ProblemDetailActivity activity;	
	LinkClickHandler(ProblemDetailActivity activity)
	{	this.activity = activity;
	}
	@Override
	public final void onLinkClick(String link)
	{	if(link.startsWith("http") || link.startsWith("https"))
		{	new AlertDialog.Builder(this.activity)
				.setMessage("您要使用浏览器访问该链接吗？")
				.setPositiveButton(R.string.ok, new OpenBrowserListener(this, link))
				.setNegativeButton(R.string.cancel, null)
				.create().show();
		}
		else
		{	String typeDetail = link.substring(link.indexOf("//") + 2);
			String[] arrays = typeDetail.split("/");
			if(arrays.length < 3)
				return;
			String type = arrays[0];
			String targetId = arrays[1];
			String keyword = URLDecoder.decode(arrays[2]);
			
			if(type.equals("1") || type.equals("8"))
			  Toast.makeText(this.activity, "暂时无法提供该症状的详细信息", Toast.LENGTH_SHORT).show();
			else if(type.equals("0") || type.equals("2") || type.equals("3") || type.equals("7"))
			{	this.activity.showDialog(71);
				Request explainRequest = this.activity.createExplanationRequest(type, targetId, keyword);
				activity.getScheduler().sendRequest(explainRequest);
			}
			else
				  Toast.makeText(this.activity, "暂时无法提供该词条的详细信息", Toast.LENGTH_SHORT).show();
		}		
	}
}
