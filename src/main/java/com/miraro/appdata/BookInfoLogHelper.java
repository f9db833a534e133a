/*
 * Writes a book-info log record through LoggerWriter from a private single-thread executor. Each
 * record is a fixed sequence of fields wrapped by the base class's genePrefix and geneSuffix. The
 * book's id, exposure time, scan time and scheme go into one field as JSON.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.log.BasesLogInfoHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.model.LogBookInfoWrapper;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BookInfoLogHelper extends BasesLogInfoHelper {

	//日志请求线程
	private final ThreadPoolExecutor logExecutor;

	public BookInfoLogHelper(){
		// One worker and a 1000-slot queue; DiscardPolicy silently drops records beyond that.
		logExecutor = initLimitThreadExecutor(1000);
	}

	private ThreadPoolExecutor initLimitThreadExecutor(Integer maxTaskNum) {
		return new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(maxTaskNum), new ThreadPoolExecutor.DiscardPolicy());
	}

	public void geneBookInfoLog(BookInfo bookInfo, String source, String subSource){
		if(bookInfo == null){
			return;
		}

		try{
			if(logExecutor == null){
				return;
			}

			// The Runnable reads bookInfo, source and subSource when it runs, not when it is
			// queued, so changes made to bookInfo in between appear in the record.
			logExecutor.execute(new Runnable() {
				@Override
				public void run() {
					StringBuffer sb = new StringBuffer();
					// Fields are positional: source, subSource, the timestamp and the JSON sit in
					// fixed slots, and __USER_ID__ and __IP__ are written literally. Adding or
					// moving an append shifts every later field.
					sb
						.append(genePrefix() + "__USER_ID__" + geneSuffix())
						.append(genePrefix() + "__IP__" + geneSuffix())
						.append(genePrefix() + getLogFieldCount() + geneSuffix())
						.append(genePrefix() + getLogHeaders() + geneSuffix())
						.append(genePrefix() + AppCommonUtils.getCurrentDateTime() + geneSuffix())
						.append(genePrefix() + 3 + geneSuffix())
						.append(genePrefix() + subSource + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + source + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + buildBookInfoJson(bookInfo) + geneSuffix())
						.append(genePrefix() + 0 + geneSuffix())
						.append(genePrefix() + geneEndSuffix());

					LoggerWriter.getInstance().contentWrite(sb.toString());
				}
			});

		} catch (Exception e){

		}

	}

	private String buildBookInfoJson(BookInfo info) {
		if(info == null){
			return null;
		}

		LogBookInfoWrapper log = new LogBookInfoWrapper();
		log.bookId = info.bookId;
		log.exposureTime = info.exposureTime;
		log.scanTime = info.scanTime;
		// An empty localScheme leaves the wrapper's scheme at its default instead of writing an
		// empty string.
		if(!TextUtils.isEmpty(info.localScheme)){
			log.scheme = info.localScheme;
		}
		return AppGsonUtils.GsonString(log);
	}
}
