/*
 * Router service that adds books to the local shelf after a server request. Each add method builds
 * an AddBookshelfCallbackTask, and its success result, an AddBookshelfModel, is written book by
 * book through BookShelfManager.addShelfHistory. getAllBooksFromServer follows the same path with
 * GetAllBooksTask, but reverses the order and copies reading progress from each book's history.
 * The caller's BookshelfCallback gets onFailed with the task's message, or onSuccess once every
 * write has reported back, or onSuccess at once when the model has no books.
 */
package com.welvodor.breader.bookshelf.router;

import android.app.Activity;
import android.content.Context;

import com.miraro.appdata.AddBookshelfCallbackTask;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookShelfManager;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.GetAllBooksTask;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookshelf.model.AddBookshelfModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.router.service.IBookshelfService;

import java.util.Collections;
import java.util.List;

@Route(path = "/bookshelf/service")
public class BKBookshelfServiceImpl implements IBookshelfService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void addBookshelf(Activity activity, List<String> bookIds , BookshelfCallback callback) {
        AddBookshelfCallbackTask addBookshelfTask = new AddBookshelfCallbackTask(activity, bookIds, new RequestCallback() {
            @Override
            public void success(Object object) {
                AddBookshelfModel model = (AddBookshelfModel) object;
                addBooksToShelf(model,bookIds, callback);
            }

            @Override
            public void fail(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    @Override
    public void addBookshelfNoMessage(Activity activity, List<String> bookIds , BookshelfCallback callback) {
        AddBookshelfCallbackTask addBookshelfTask = new AddBookshelfCallbackTask(activity, bookIds, new RequestCallback() {
            @Override
            public void success(Object object) {
                AddBookshelfModel model = (AddBookshelfModel) object;
                addBooksToShelf(model,bookIds, callback);
            }

            @Override
            public void fail(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                    EventReporter.onEvent(AppContextHolder.globalContext,"ADD_BOOKSHELF_FAIL","errorMsg",msg);
                }
            }
        },"");
    }

	@Override
	public void getAllBooksFromServer(Activity activity, BookshelfCallback callback) {
		GetAllBooksTask task = new GetAllBooksTask(activity, new RequestCallback() {
			@Override
			public void fail(String msg) {
				if (callback != null) {
					callback.onFailed(msg);
				}
			}

			@Override
			public void success(Object object) {
				// A null result calls neither onSuccess nor onFailed.
				if(object != null){
					AddBookshelfModel model = (AddBookshelfModel) object;
					addBooksToShelfReversed(model, callback);
				}
			}
		},"");
	}

	@Override
    public void addBookshelf(Activity activity, List<String> bookIds, String coolpadBookIds, BookshelfCallback callback) {
        AddBookshelfCallbackTask addBookshelfTask = new AddBookshelfCallbackTask(activity, bookIds, coolpadBookIds, new RequestCallback() {
            @Override
            public void success(Object object) {
                AddBookshelfModel model = (AddBookshelfModel) object;
                addBooksToShelf(model, bookIds, callback);
            }

            @Override
            public void fail(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
    }

    /**
     * Each book is stamped with the current time before it is written. The one-element array is a
     * mutable counter that the anonymous callbacks can share: with 3 books, the third finish call
     * reaches total and fires onSuccess once.
     */
    private void addBooksToShelf(AddBookshelfModel model, final List<String> bookIds , final BookshelfCallback callback) {
        if (model != null && model.bookList != null && model.bookList.size() > 0) {
            final int[] count = {0};
            final int total = model.bookList.size();
            for (BookInfo book : model.bookList) {
                book.setTime(AppCommonUtils.getCurrentDateTime());
                BookShelfManager.getInstance().addShelfHistory(book, new BookShelfManager.FinishCallback() {
                    @Override
                    public void finish(Object object) {
                        count[0]++;
                        if (count[0] == total) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }
                },true);
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

	private void addBooksToShelfReversed(AddBookshelfModel model, final BookshelfCallback callback) {
		if (model != null && model.bookList != null && model.bookList.size() > 0) {
			final int size = model.bookList.size();
			final int[] count = {0};
			// Reverses the server list in place, so [A, B, C] is written as C, B, A.
			Collections.reverse(model.bookList);
			for (int i = 0; i < model.bookList.size(); i++) {
				BookInfo book = model.bookList.get(i);
				if (book != null) {
					// Shelf time comes from the book's creation date, not the current time.
					book.setTime(AppCommonUtils.getDateWithMinute(book.getCreateData()));
					if(book.historyBookInfoVO!=null){
						// chapterNum is kept at least 1, while readChapterNum takes the raw value.
						// A history chapter of 0 gives chapterNum 1 and readChapterNum 0, which
						// LockScreenNotifier treats as a book not yet read.
						book.setChapterNum(book.historyBookInfoVO.chapterNum > 0 ? book.historyBookInfoVO.chapterNum : 1);
						book.setReadChapterNum(book.historyBookInfoVO.chapterNum);
						book.setChapterName(book.historyBookInfoVO.chapterTitle);
					}
					BookShelfManager.getInstance().addShelfHistory(book, new BookShelfManager.FinishCallback() {
						@Override
						public void finish(Object object) {
							count[0]++;
							if (count[0] == size) {
								if (callback != null) {
									callback.onSuccess();
								}
							}
						}
					},false);
				}
			}
		} else {
			if (callback != null) {
				callback.onSuccess();
			}
		}
	}
}
