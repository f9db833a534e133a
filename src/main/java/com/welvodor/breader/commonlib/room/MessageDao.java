/*
 * Room DAO for t_local_message with a replace-on-conflict batch insert and a paged query within
 * one session.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultiMessage(LocalMessage... localMessages);

    /**
     * Ten per page, newest first: page 1 starts at offset 0, page 2 at offset 10.
     */
    @Query("SELECT * FROM t_local_message Where session=:session ORDER BY publishTime DESC limit (:pageNume-1)*10,10")
    List<LocalMessage> queryLocalMessagesForSizeEntity(int pageNume,String session);

}
