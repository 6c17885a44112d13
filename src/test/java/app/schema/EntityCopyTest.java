/*
 * Builds a small Team entity from two AttributeBuilders and an EntityBuilder, copies it into an
 * EntityCopy, and registers that copy in an ImmutableModel to check lookups. The first test
 * follows data through the whole chain: attribute settings, the attribute copy constructor, the
 * entity back-references, the generated key, the factory, and lookup by supertype and subtype. The
 * second test covers rejected input: a null type, an empty cascade list, two auto-increment
 * attributes, and an interface with no constructor.
 */
package app.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.requery.CascadeAction;
import io.requery.query.ExpressionType;

import java.util.Collections;
import java.util.EnumSet;

import org.junit.Test;

/** AttributeBuilder, EntityCopy and ImmutableModel built from one small entity. */
public class EntityCopyTest {
    /**
     * This is set as the builder's baseType, and the model is later asked to resolve it.
     */
    public abstract static class AbstractTeam {
    }

    public static class Team extends AbstractTeam {
        public Team() {
        }
    }

    /**
     * ProTeam is never registered; looking it up shows the model resolves a subclass to its mapped
     * parent.
     */
    public static class ProTeam extends Team {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void buildsAttributesCopiesTheEntityAndLooksItUp() {
        AttributeBuilder id = new AttributeBuilder(long.class, "id");
        // This makes id the expected generatedAttribute once the entity is copied.
        id.autoIncrement = true;
        AttributeBuilder name = new AttributeBuilder(String.class, "name");
        name.length = 40;
        // SAVE is passed twice, but getCascadeActions is compared with a one-element EnumSet, so
        // the duplicate collapses.
        name.setCascadeActions(CascadeAction.SAVE, CascadeAction.SAVE);
        assertEquals(2, id.getPrimitiveKind());
        assertEquals(0, name.getPrimitiveKind());
        assertEquals(EnumSet.of(CascadeAction.SAVE), name.getCascadeActions());
        assertEquals(ExpressionType.ATTRIBUTE, name.getExpressionType());
        assertSame(String.class, name.getClassType());

        // The copy is built before the converter is set on name, so it carries only name, length
        // and cascade actions.
        AttributeBuilder copy = new AttributeBuilder(name);
        assertEquals("name", copy.getName());
        assertEquals(Integer.valueOf(40), copy.getLength());
        assertEquals(name.getCascadeActions(), copy.getCascadeActions());
        // converted means a converter is set; the modifier flags play no part
        id.modifiers = java.lang.reflect.Modifier.PRIVATE;
        name.converter = new io.requery.converter.URIConverter();
        assertFalse(id.isConverted());
        assertTrue(name.isConverted());

        EntityBuilder<Team> builder = new EntityBuilder<>(Team.class, "Team");
        builder.baseType = AbstractTeam.class;
        builder.cacheable = true;
        builder.attributes.add(id);
        builder.attributes.add(name);
        builder.conditionAttributes.add(copy);
        // Building the copy sets the entity of every attribute, including the condition attribute,
        // to the new copy. It also picks the single auto-increment attribute as
        // generatedAttribute.
        EntityCopy<Team> team = new EntityCopy<>(builder);

        assertEquals("Team", team.getName());
        assertSame(Team.class, team.getType());
        assertTrue(team.cacheable);
        // Only the regular attributes are counted; the condition attribute copy is held
        // separately.
        assertEquals(2, team.attributes.size());
        assertSame(id, team.generatedAttribute);
        assertSame(team, name.getEntity());
        assertSame(team, copy.getEntity());
        // toString joins the owning entity's name and the attribute's name with a dot.
        assertEquals("Team.name", name.toString());
        // The factory yields a Team made through its public no-argument constructor.
        assertTrue(team.factory.get() instanceof Team);
        // a query condition on the attribute, made by requery's FieldExpression
        assertNotNull(name.equal("Tigers"));

        ImmutableModel model = new ImmutableModel("default", Collections.singleton(team));
        assertTrue(model.hasType(Team.class));
        // AbstractTeam is not registered itself, yet it resolves to team, just as the subclass
        // ProTeam does below.
        assertSame(team, model.getEntityType(AbstractTeam.class));
        assertSame(team, model.getEntityType(ProTeam.class));
        assertEquals(1, model.getEntityTypes().size());
        try {
            model.getEntityType(String.class);
            fail();
        } catch (NotMappedException expected) {
            // The message is "No mapping for " followed by the fully qualified class name.
            assertEquals("No mapping for java.lang.String", expected.getMessage());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void rejectsWhatItCannotBuild() {
        try {
            // A null class type is rejected when the builder is constructed.
            new AttributeBuilder(null, "x");
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            // An empty list of actions is rejected, while the list with a duplicate above was
            // accepted.
            new AttributeBuilder(int.class, "x").setCascadeActions();
            fail();
        } catch (IllegalArgumentException expected) {
        }
        EntityBuilder<Team> twoKeys = new EntityBuilder<>(Team.class, "Team");
        AttributeBuilder a = new AttributeBuilder(int.class, "a");
        a.autoIncrement = true;
        AttributeBuilder b = new AttributeBuilder(int.class, "b");
        b.autoIncrement = true;
        twoKeys.attributes.add(a);
        twoKeys.attributes.add(b);
        // With two auto-increment attributes there is no single generated key, so none is chosen.
        assertNull(new EntityCopy<>(twoKeys).generatedAttribute);

        EntityBuilder<Runnable> noConstructor = new EntityBuilder<>(Runnable.class, "Task");
        try {
            // Runnable is an interface and cannot be constructed, so building the copy or using
            // its factory must throw a RuntimeException.
            new EntityCopy<>(noConstructor).factory.get();
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
