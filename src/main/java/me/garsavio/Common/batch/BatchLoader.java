/*
 * Uploads a list of BatchItems in passes and writes each returned value and size back into the
 * matching item. Each pass builds one UploadRequest per item whose resultText is still null, sends
 * them through one lazily made FileUploader and hands each outcome to handleResult. An IOException
 * ends the batch at once, while other failures leave the item pending for the next pass. The
 * outcome reaches the BatchListener through a runnable posted on a handler built on the context's
 * main looper.
 */
package me.garsavio.Common.batch;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import me.garsavio.GarsavioYunqi.download.FileUploader;
import me.garsavio.GarsavioYunqi.download.UploadRequest;
import me.garsavio.GarsavioYunqi.download.UploadResult;
import me.garsavio.Common.handler.WeakContextHandler;

public final class BatchLoader
{
	BatchListener listener;
	/**
	 * Holds the caller's BatchItem objects, so results land in them; the notifiers read this list
	 * directly.
	 */
	ArrayList items;
	private WeakContextHandler handler;
    private FileUploader loader;
	private int maxRetries;
	/**
	 * Nothing here resets it, so setItems followed by start keeps counting from earlier passes.
	 */
	private int retryCount;

	public BatchLoader(Context context)
	{
		items = new ArrayList();
		maxRetries = 1;
		retryCount = 0;
		handler = null;
		handler = new WeakContextHandler(context, context.getMainLooper());
	}

	// Stores the result on the matching item; returns false when an I/O error should stop the batch
	private boolean handleResult(UploadRequest uploadrequest, BatchResult batchresult, Exception exception)
	{
		boolean flag = true;
		if(exception == null)
		{
			Iterator iterator = items.iterator();
			while(iterator.hasNext())
			{
				BatchItem batchitem = (BatchItem)iterator.next();
				// Compares against the parsed uri's string form and stops at the first item that
				// matches.
				if(batchitem.url.equals(uploadrequest.uri.toString()))
				{
					batchitem.resultText = batchresult.value;
					batchitem.width = batchresult.width;
					batchitem.height = batchresult.height;
					break;
				}
			}
		} else
		if(exception instanceof IOException)
		{
			flag = false;
		}
		return flag;
	}

	// Builds a request for the i-th item that has no result yet
	private UploadRequest createRequest(int i)
	{
		// j counts only pending items: with items A done, B, C done, D, i = 1 returns D's request.
		int j = 0;
		UploadRequest uploadrequest;
		Iterator iterator = items.iterator();
		while(iterator.hasNext())
		{
			BatchItem batchitem = (BatchItem)iterator.next();
			if(batchitem.resultText != null)
			{
				continue;
			}
			if(j == i)
			{
				// The item's type picks the upload: 67 records width and height, 119 sends audio.
				uploadrequest = new UploadRequest(Uri.parse(batchitem.url), batchitem.type);
				return uploadrequest;
			}
			j++;
		}
		uploadrequest = null;
		return uploadrequest;
	}

	final void load()
	{
		int i = countPending();
		// With nothing pending the pass ends here and no listener call is posted.
		if(i > 0)
		{
			ArrayList arraylist = new ArrayList();
			// All requests are built first, because each upload can fill a resultText and shift
			// the pending positions that createRequest counts.
			for(int k = 0; k < i; k++)
			{
				arraylist.add(createRequest(k));
			}
			for(int l = 0; l < arraylist.size(); l++)
			{
				UploadRequest uploadrequest = (UploadRequest)arraylist.get(l);
				if(uploadrequest != null)
				{
					BatchResult batchresult = new BatchResult();
					try
					{
						if(uploadrequest.type == 67)
						{
							UploadResult uploadresult = getLoader().upload(uploadrequest);
							batchresult.value = uploadresult.remoteFile;
							batchresult.width = uploadresult.width;
							batchresult.height = uploadresult.height;
						} else
						{
							batchresult.value = getLoader().uploadForUrl(uploadrequest);
						}
						batchresult.request = uploadrequest;
						if(!handleResult(uploadrequest, batchresult, null))
						{
							handler.post(new ErrorNotifier(this, null));
							return;
						}
					}
					catch(IOException ioexception)
					{
						ioexception.printStackTrace();
						batchresult.request = uploadrequest;
						batchresult.error = ioexception;
						if(!handleResult(uploadrequest, batchresult, ioexception))
						{
							handler.post(new ErrorNotifier(this, ioexception));
							return;
						}
					}
					catch(Exception exception)
					{
						exception.printStackTrace();
						batchresult.request = uploadrequest;
						batchresult.error = exception;
						if(!handleResult(uploadrequest, batchresult, exception))
						{
							handler.post(new ErrorNotifier(this, exception));
							return;
						}
					}
				} else
				{
					handleResult(uploadrequest, null, null);
				}
			}
			if(countPending() > 0)
			{
				// Passes allowed equal maxRetries: with 3, the first two unfinished passes
				// schedule a retry 500 ms later and the third posts RetryExhaustedNotifier; with
				// the default 1, none is retried.
				retryCount++;
				if(retryCount >= maxRetries)
				{
					handler.post(new RetryExhaustedNotifier(this));
					return;
				}
				// The retry is posted on the main looper and uploads on a thread of its own.
				handler.postDelayed(new RetryRunnable(this), 500L);
				return;
			}
			handler.post(new CompleteNotifier(this));
		}
	}
	
	private FileUploader getLoader()
	{
		if (loader == null)
		{
			loader = new FileUploader();
		}
		return loader;
	}

	private int countPending()
	{
		int i = 0;
		Iterator iterator = items.iterator();
		do
		{
			if(!iterator.hasNext())
			{
				break;
			}
			if(((BatchItem)iterator.next()).resultText == null)
			{
				i++;
			}
		} while(true);
		return i;
	}

	public final void start()
	{
		// The first pass, uploads included, runs on the calling thread.
		load();
	}

	public final void setMaxRetries(int i)
	{
		maxRetries = i;
	}

	public final void setItems(Collection collection)
	{
		items.clear();
		items.addAll(collection);
	}

	public final void setListener(BatchListener batchlistener)
	{
		listener = batchlistener;
	}

}
