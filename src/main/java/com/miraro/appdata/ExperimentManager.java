package com.miraro.appdata;

import com.welvodor.breader.commonlib.room.AppDatabase;
import com.welvodor.breader.commonlib.room.FunctionExperimentEntity;
import com.welvodor.breader.commonlib.room.LocalDatabaseManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The function experiments this user takes part in: the configuration of each running experiment
 * is fetched from the experiment server, stored in the local database and kept in memory, where
 * the app reads it. An experiment that is not running has no entry.
 */
public class ExperimentManager {
    /** The experiments the app consults. */
    private static final String[] EXPERIMENT_IDS = {
            "10", "12", "13", "21", "28", "29", "31", "32", "41", "50", "52", "76", "120", "124", "125"};
    private static volatile ExperimentManager instance;
    private final Map<String, FunctionExperimentEntity> experiments = new ConcurrentHashMap<>();
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    private ExperimentManager() {
    }

    public static ExperimentManager getInstance() {
        if (instance == null) {
            synchronized (ExperimentManager.class) {
                if (instance == null) {
                    instance = new ExperimentManager();
                }
            }
        }
        return instance;
    }

    public FunctionExperimentEntity getExperimentEntity(String experimentId) {
        return experimentId == null ? null : experiments.get(experimentId);
    }

    /** Whether the experiment runs with its switch on (configValue "1"). */
    public boolean getExperimentSwitch(String experimentId) {
        FunctionExperimentEntity entity = getExperimentEntity(experimentId);
        return entity != null && "1".equals(entity.configValue);
    }

    /** Reads the stored experiments into memory, off the main thread. */
    public void initExperimentSwitch() {
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase db = LocalDatabaseManager.getInstance().getAppDatabase();
                if (db == null) {
                    return;
                }
                for (String id : EXPERIMENT_IDS) {
                    List<FunctionExperimentEntity> stored = db.functionExperimentDao().queryFunctionExps(id);
                    if (stored != null && !stored.isEmpty() && !experiments.containsKey(id)) {
                        experiments.put(id, stored.get(0));
                    }
                }
            }
        });
    }

    /** Asks the experiment server for every experiment the app consults. */
    public void loadExperimentServer() {
        for (String id : EXPERIMENT_IDS) {
            getExpInoFromServer(id);
        }
    }

    /**
     * Asks the experiment server for one experiment: its configuration replaces the stored one; an
     * experiment the server no longer runs is forgotten.
     */
    public void getExpInoFromServer(final String experimentId) {
        new ExperimentConfigTask(experimentId, new RequestCallback() {
            @Override
            public void success(Object result) {
                if (!(result instanceof FunctionExperimentEntity)) {
                    experiments.remove(experimentId);
                    return;
                }
                final FunctionExperimentEntity entity = (FunctionExperimentEntity) result;
                entity.experimentId = experimentId;
                experiments.put(experimentId, entity);
                dbExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase db = LocalDatabaseManager.getInstance().getAppDatabase();
                        if (db != null) {
                            db.functionExperimentDao().insertFunctionExps(entity);
                        }
                    }
                });
            }

            @Override
            public void fail(String msg) {
                AppCommonUtils.log("experiment " + experimentId + ": " + msg);
            }
        });
    }
}
