package com.zalmevio.chimeclock.data.local.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconEntity;
import com.zalmevio.chimeclock.data.local.room.entity.RemoteIconPackEntity;
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundEntity;
import com.zalmevio.chimeclock.data.local.room.entity.RemoteSoundPackEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * This DAO covers remote icon and sound packs and the items in each pack. The Flow methods return
 * a stream. The matching Continuation methods suspend and return a single result, so callers that
 * need one snapshot use the List variants.
 */
public interface RemotePackDao {
    Object getIconPackById(long packId, Continuation<? super RemoteIconPackEntity> continuation) throws Exception;

    Object getIconsListForPack(long packId, Continuation<? super List<RemoteIconEntity>> continuation) throws Exception;

    Flow<List<RemoteIconEntity>> getIconsForPack(long packId);

    Object getSoundPackById(long packId, Continuation<? super RemoteSoundPackEntity> continuation) throws Exception;

    Object getSoundsListForPack(long packId, Continuation<? super List<RemoteSoundEntity>> continuation) throws Exception;

    Flow<List<RemoteSoundEntity>> getSoundsForPack(long packId);

    Flow<List<RemoteIconPackEntity>> getAllIconPacks();

    Object insertIconPacks(List<RemoteIconPackEntity> packs, Continuation<? super Unit> continuation);

    /**
     * The downloaded flag is set per pack id. The icon and sound halves keep separate methods and
     * separate tables.
     */
    Object updateIconPackDownloaded(long packId, boolean downloaded, Continuation<? super Unit> continuation);

    Object insertIcons(List<RemoteIconEntity> icons, Continuation<? super Unit> continuation);

    Object updateIconLocalPath(long iconId, String localPath, Continuation<? super Unit> continuation);

    Object setAppliedIconPack(long packId, Continuation<? super Unit> continuation);

    Flow<List<RemoteSoundPackEntity>> getAllSoundPacks();

    Object insertSoundPacks(List<RemoteSoundPackEntity> packs, Continuation<? super Unit> continuation);

    Object updateSoundPackDownloaded(long packId, boolean downloaded, Continuation<? super Unit> continuation);

    Object insertSounds(List<RemoteSoundEntity> sounds, Continuation<? super Unit> continuation);

    Object setAppliedSoundPack(long packId, Continuation<? super Unit> continuation);

    Object updateSoundLocalPath(long soundId, String localPath, Continuation<? super Unit> continuation);
}
