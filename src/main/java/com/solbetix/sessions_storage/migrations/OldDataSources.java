package com.solbetix.sessions_storage.migrations;

import com.solbetix.sessions_storage.activeSession.ActiveSessionEntity;
import com.solbetix.sessions_storage.domain.PracticeSessionsEntity;
import com.solbetix.sessions_storage.testSession.TestSessionEntity;

import java.util.List;

/**
 * The tables of the old format. A Java interface: the implementation overrides getX(), the
 * migrations read the same members as properties.
 */
public interface OldDataSources {
    List<TestSessionEntity> getAllTestSessions();

    ActiveSessionEntity getSavedSession();

    List<PracticeSessionsEntity> getAllPracticeSessions();
}
