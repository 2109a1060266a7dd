/*
 * Checks a list of component registrations and returns nothing, throwing only when two components
 * provide the same type or the dependencies form a cycle. It indexes each component under
 * DependencyKeys made from its provided types, then links each consumer with the providers of its
 * dependencies, then runs Kahn's algorithm and counts the nodes it removes. SortNode keeps the
 * edges in both directions. The sort empties the dependencies sets, so the nodes are spent after
 * one call.
 */
package unnamed;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Checks a list of components for types provided more than once and for dependency cycles.
 */
public final class ComponentSorter {

    /**
     * Pairs a type with a set flag, so providers registered under the set flag and single
     * providers of the same type land under different map keys.
     */
    public static final class DependencyKey {
        public final ComponentType<?> type;
        public final boolean isSet;

        public DependencyKey(ComponentType type, boolean isSet) {
            this.type = type;
            this.isSet = isSet;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof DependencyKey)) {
                return false;
            }
            DependencyKey that = (DependencyKey) obj;
            return that.type.equals(this.type) && that.isSet == this.isSet;
        }

        @Override
        public final int hashCode() {
            // Mixes both fields so that keys which are equal under equals hash equally.
            return (((this.type.hashCode() ^ 1000003) * 1000003)
                    ^ Boolean.valueOf(this.isSet).hashCode());
        }

        // not meant to be called
        public DependencyKey() {
            throw null;
        }
    }

    public static final class SortNode {
        public final HashSet dependents = new HashSet<>();
        public final HashSet dependencies = new HashSet<>();
        public final ComponentBuilder<?> component;

        public SortNode(ComponentBuilder<?> component) {
            this.component = component;
        }

    }

    public static void sortComponents(ArrayList<ComponentBuilder<?>> components) {
        int size = components.size();
        // Sized to the component count because there is usually about one provided type per
        // component.
        HashMap<DependencyKey, Set<SortNode>> componentsProvidingDep2 = new HashMap<>(size);
        Iterator<ComponentBuilder<?>> it = components.iterator();
        while (it.hasNext()) {
            ComponentBuilder<?> component = it.next();
            SortNode componentNode = new SortNode(component);
            Iterator<ComponentType<?>> it2 = ((Set<ComponentType<?>>) component.providedTypes).iterator();
            while (it2.hasNext()) {
                ComponentType<?> key = it2.next();
                // A nonzero instantiation files the provider under the set-flagged key. Such keys
                // accept any number of providers.
                boolean z = component.instantiation != 0;
                DependencyKey dependencyKey = new DependencyKey(key, z);
                if (!componentsProvidingDep2.containsKey(dependencyKey)) {
                    componentsProvidingDep2.put(dependencyKey, new HashSet<>());
                }
                Set<SortNode> components2 = componentsProvidingDep2.get(dependencyKey);
                // A second provider of a non-set key throws: if A and B both provide T, B's turn
                // finds {A} and fails.
                if (components2.isEmpty() || z) {
                    components2.add(componentNode);
                } else {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", key));
                }
            }
        }
        Iterator<Set<SortNode>> mapIterator = componentsProvidingDep2.values().iterator();
        while (mapIterator.hasNext()) {
            Iterator<SortNode> it3 = mapIterator.next().iterator();
            while (it3.hasNext()) {
                SortNode componentNode2 = it3.next();
                for (Dependency dep : (Collection<Dependency>) componentNode2.component.dependencies) {
                    boolean z2 = true;
                    // Only dependencies whose requirement is 0 create edges; all other
                    // dependencies are ignored here.
                    if (dep.requirement != 0) {
                        z2 = false;
                    }
                    if (z2) {
                        // The set flag of the lookup key is true exactly when injection is 2,
                        // which matches providers filed with a nonzero instantiation.
                        if (dep.injection == 2) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        ComponentType<?> key2 = dep.type;
                        Set<SortNode> components3 = componentsProvidingDep2.get(new DependencyKey(key2, z2));
                        if (components3 != null) {
                            Iterator<SortNode> it4 = components3.iterator();
                            while (it4.hasNext()) {
                                SortNode from = it4.next();
                                // The consumer records its provider in dependents, and the
                                // provider records the consumer in dependencies. The sort
                                // therefore starts from the components that nothing depends on.
                                componentNode2.dependents.add(from);
                                from.dependencies.add(componentNode2);
                            }
                        }
                    }
                }
            }
        }
        Set<SortNode> allNodes = new HashSet<>();
        Iterator<Set<SortNode>> it5 = componentsProvidingDep2.values().iterator();
        while (it5.hasNext()) {
            Set<SortNode> componentNodes = it5.next();
            allNodes.addAll(componentNodes);
        }
        Set<SortNode> rootNodes = new HashSet<>();
        // Roots are the nodes that no other component consumes.
        for (SortNode node : allNodes) {
            if (node.dependencies.isEmpty()) {
                rootNodes.add(node);
            }
        }
        int sortedCount = 0;
        while (!rootNodes.isEmpty()) {
            SortNode node2 = rootNodes.iterator().next();
            rootNodes.remove(node2);
            sortedCount++;
            // Removing a node frees each provider it uses. A provider becomes a root once its last
            // consumer has been removed.
            for (SortNode nextNode : (HashSet<SortNode>) node2.dependents) {
                nextNode.dependencies.remove(node2);
                if (nextNode.dependencies.isEmpty()) {
                    rootNodes.add(nextNode);
                }
            }
        }

        // A node inside a cycle never reaches an empty dependencies set, so it is never counted
        // and the count falls short.
        if (sortedCount != components.size()) {
            ArrayList componentsInCycle = new ArrayList<>();
            for (SortNode node3 : (HashSet<SortNode>) allNodes) {
                // Reports the nodes that still have edges on both sides after the sort; these
                // nodes lie on or between cycles.
                if (!node3.dependencies.isEmpty() && !node3.dependents.isEmpty()) {
                    componentsInCycle.add(node3.component);
                }
            }
            throw new DependencyCycleException(componentsInCycle);
        }

    }

}
