/*
 * Keeps a directed graph as a map from each node to a list of the nodes it points to, with null
 * standing for a node that has no edges yet. It orders nodes by depth-first traversal so that each
 * node comes after every node it points to. Nodes must be added before any edge between them.
 * clear hands edge lists back to an object pool for reuse. topologicalSort reuses one result list
 * and one visiting set, so the list it returns is overwritten by the next sort.
 */
package count;

import androidx.collection.SilentGate;

import around.ObjectPool;
import around.SimpleObjectPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DirectedGraph<T> {
    public final ObjectPool<ArrayList<T>> listPool = new SimpleObjectPool<>(10);
    public final SilentGate<T, ArrayList<T>> graph = new SilentGate<>();
    public final ArrayList<T> sortedResult = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    public void addNode(T node) {
        if (!this.graph.containsKey(node)) {
            this.graph.put(node, null);
        }
    }

    public boolean containsNode(T node) {
        return this.graph.containsKey(node);
    }

    /**
     * The second argument goes into the first node's list, so sorting places it before the first
     * node; the list is taken from the pool on the first edge only.
     */
    public void addEdge(T node, T incomingEdge) {
        if (this.graph.containsKey(node) && this.graph.containsKey(incomingEdge)) {
            ArrayList<T> edges = this.graph.get(node);
            if (edges == null) {
                edges = this.obtainEdgeList();
                this.graph.put(node, edges);
            }

            edges.add(incomingEdge);
        } else {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
    }

    public List getEdges(T node) {
        return this.graph.get(node);
    }

    /**
     * Linear scan over every edge list; true as soon as any node points to the given one.
     */
    public boolean containsEdgeTo(T node) {
        int i = 0;

        for(int size = this.graph.size(); i < size; ++i) {
            ArrayList<T> edges = this.graph.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the nodes whose edge lists contain the given node, or null rather than an empty list
     * when none do.
     */
    public List<T> getPredecessors(T node) {
        int size = this.graph.size();
        ArrayList<T> predecessors = null;

        for(int i = 0; i < size; ++i) {
            ArrayList<T> edges = this.graph.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (predecessors == null) {
                    predecessors = new ArrayList<>();
                }

                predecessors.add(this.graph.keyAt(i));
            }
        }

        return predecessors;
    }

    public void clear() {
        int i = 0;

        for(int size = this.graph.size(); i < size; ++i) {
            ArrayList<T> edges = this.graph.valueAt(i);
            if (edges != null) {
                this.releaseEdgeList(edges);
            }
        }

        this.graph.clear();
    }

    public ArrayList<T> topologicalSort() {
        this.sortedResult.clear();
        this.visiting.clear();
        int i = 0;

        for(int size = this.graph.size(); i < size; ++i) {
            this.visit(this.graph.keyAt(i), this.sortedResult, this.visiting);
        }

        return this.sortedResult;
    }

    public final void visit(T node, ArrayList<T> sortedResult, HashSet<T> visiting) {
        // A node already in the result is finished; one still in the visiting set lies on the
        // current path, so reaching it again means a cycle such as A to B to A.
        if (!sortedResult.contains(node)) {
            if (visiting.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            } else {
                visiting.add(node);
                ArrayList<T> outgoingEdges = this.graph.get(node);
                if (outgoingEdges != null) {
                    int i = 0;

                    for(int size = outgoingEdges.size(); i < size; ++i) {
                        this.visit(outgoingEdges.get(i), sortedResult, visiting);
                    }
                }

                // A node is appended only after all its targets, so an edge from A to B yields [B,
                // A].
                visiting.remove(node);
                sortedResult.add(node);
            }
        }
    }

    public final ArrayList<T> obtainEdgeList() {
        ArrayList<T> list = this.listPool.acquire();
        // An empty pool gives null, so a new list is made instead.
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    public final void releaseEdgeList(ArrayList<T> list) {
        // Cleared before pooling so that a reused list starts empty.
        list.clear();
        this.listPool.release(list);
    }
}
