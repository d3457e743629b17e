// Stand-in for the maker's component framework: its key-value storage interface (no member is
// called by the project).
package com.tencent.raft.standard.storage;

public interface IRStorage {
}
